/*
 * Bundles the views of a ConstraintLayout screen: a frame, an icon, six AppCompatImageViews, a
 * divider, five LinearLayout rows and five text views. Nothing is inflated or searched here. The
 * constructor copies its twenty arguments into final fields, and getRoot hands back the
 * ConstraintLayout so the whole tree can be attached. Code using the screen reaches the children
 * through these fields instead of calling findViewById each time.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintGridBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final FrameLayout frame;
    /**
     * Typed as a plain ImageView, unlike the six AppCompatImageView fields below.
     */
    @NonNull public final ImageView icon;
    @NonNull public final AppCompatImageView imageOne;
    @NonNull public final AppCompatImageView imageTwo;
    @NonNull public final AppCompatImageView imageThree;
    @NonNull public final AppCompatImageView imageFour;
    @NonNull public final AppCompatImageView imageFive;
    @NonNull public final AppCompatImageView imageSix;
    @NonNull public final View divider;
    /**
     * Rows, texts and images are separate fields with no array or index linking them, so pairing
     * row N with text N is up to the caller.
     */
    @NonNull public final LinearLayout rowOne;
    @NonNull public final LinearLayout rowTwo;
    @NonNull public final LinearLayout rowThree;
    @NonNull public final LinearLayout rowFour;
    @NonNull public final LinearLayout rowFive;
    @NonNull public final TextView textOne;
    @NonNull public final TextView textTwo;
    @NonNull public final TextView textThree;
    @NonNull public final TextView textFour;
    @NonNull public final TextView textFive;

    /**
     * The twenty parameters are positional and many share a type, so an argument in the wrong slot
     * compiles without warning.
     */
    public ConstraintGridBinding(@NonNull final ConstraintLayout root, @NonNull final FrameLayout frame, @NonNull final ImageView icon, @NonNull final AppCompatImageView imageOne, @NonNull final AppCompatImageView imageTwo, @NonNull final AppCompatImageView imageThree, @NonNull final AppCompatImageView imageFour, @NonNull final AppCompatImageView imageFive, @NonNull final AppCompatImageView imageSix, @NonNull final View divider, @NonNull final LinearLayout rowOne, @NonNull final LinearLayout rowTwo, @NonNull final LinearLayout rowThree, @NonNull final LinearLayout rowFour, @NonNull final LinearLayout rowFive, @NonNull final TextView textOne, @NonNull final TextView textTwo, @NonNull final TextView textThree, @NonNull final TextView textFour, @NonNull final TextView textFive) {
        this.root = root;
        this.frame = frame;
        this.icon = icon;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.divider = divider;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
