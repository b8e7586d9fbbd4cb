/*
 * Holds references to the views of the settings screen, which are passed in through the
 * constructor rather than looked up here. getRoot exposes the outer ConstraintLayout, and a set of
 * named getters return the same objects as the positional fields, so callers can use either name.
 * No lookup or validation happens in this class, so whoever builds it decides which view fills
 * each slot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout linear;
    public final AppCompatImageView image;
    public final ConstraintLayout constraint1;
    public final ConstraintLayout constraint2;
    public final ConstraintLayout constraint3;
    public final ConstraintLayout constraint4;
    public final ConstraintLayout constraint5;
    public final ConstraintLayout constraint6;
    public final ConstraintLayout constraint7;
    public final ConstraintLayout constraint8;
    public final ConstraintLayout constraint9;
    public final ImageView image1;
    public final ImageView image2;
    public final View view1;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final View view2;

    /**
     * Arguments are stored in declared order without checks. Ten parameters are ConstraintLayouts
     * and four are AppCompatTextViews, so a caller that swaps two of them still compiles but
     * silently maps a getter to the wrong row.
     */
    public SettingsBinding(final ConstraintLayout root, final LinearLayout linear, final AppCompatImageView image, final ConstraintLayout constraint1, final ConstraintLayout constraint2, final ConstraintLayout constraint3, final ConstraintLayout constraint4, final ConstraintLayout constraint5, final ConstraintLayout constraint6, final ConstraintLayout constraint7, final ConstraintLayout constraint8, final ConstraintLayout constraint9, final ImageView image1, final ImageView image2, final View view1, final AppCompatTextView text1, final AppCompatTextView text2, final AppCompatTextView text3, final AppCompatTextView text4, final View view2) {
        this.root = root;
        this.linear = linear;
        this.image = image;
        this.constraint1 = constraint1;
        this.constraint2 = constraint2;
        this.constraint3 = constraint3;
        this.constraint4 = constraint4;
        this.constraint5 = constraint5;
        this.constraint6 = constraint6;
        this.constraint7 = constraint7;
        this.constraint8 = constraint8;
        this.constraint9 = constraint9;
        this.image1 = image1;
        this.image2 = image2;
        this.view1 = view1;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.view2 = view2;
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout given as the first constructor argument, the container of
        // all the other views held here.
        return root;
    }

    // Names the settings screen uses for its rows (FAQ, share, subscribe, feedback, language, privacy, rate, two store links), in layout order.
    public ConstraintLayout getActionButton() { return constraint1; }
    /**
     * getRouterButton returns the single AppCompatImageView field image. It is distinct from
     * image1 and image2, which back the two arrow getters.
     */
    public AppCompatImageView getRouterButton() { return image; }
    /**
     * The mapping is purely positional: getShareLayout returns constraint2, the third
     * ConstraintLayout argument after root and constraint1. Reordering the fields therefore
     * changes what each getter means.
     */
    public ConstraintLayout getShareLayout() { return constraint2; }
    public ConstraintLayout getSubscribeLayout() { return constraint3; }
    public ConstraintLayout getFeedbackLayout() { return constraint4; }
    public ConstraintLayout getLanguageLayout() { return constraint5; }
    public ConstraintLayout getOptionLayout() { return constraint6; }
    public ConstraintLayout getRegionLayout() { return constraint7; }
    public ConstraintLayout getFirstActionLayout() { return constraint8; }
    public ConstraintLayout getSecondActionLayout() { return constraint9; }
    public ImageView getFirstArrow() { return image1; }
    public ImageView getSecondArrow() { return image2; }
    /**
     * The three text getters map in order to text1, text2 and text3. linear, view1 and view2 have
     * no getter and are reached only through their fields.
     */
    public AppCompatTextView getInfoText() { return text1; }
    public AppCompatTextView getLanguageValue() { return text2; }
    public AppCompatTextView getValueText() { return text3; }
}
