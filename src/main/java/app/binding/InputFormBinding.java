/*
 * Holds a form layout made of an AppCompatEditText, an image, a RadioGroup with four separate
 * RadioButton references, a NestedScrollView, a text view and two plain Views. Each is a public
 * final field. The caller passes ready views, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText input;
    public final AppCompatImageView image;
    public final RadioButton radio1;
    public final RadioButton radio2;
    public final RadioButton radio3;
    public final RadioButton radio4;
    public final RadioGroup radioGroup;
    public final NestedScrollView scroll;
    public final View view1;
    public final AppCompatTextView text;
    public final View view2;

    /**
     * The four RadioButtons are stored apart from radioGroup, and nothing here checks that they
     * are its children. view1 and view2 are plain Views, so any view fits those slots.
     */
    public InputFormBinding(final ConstraintLayout root, final AppCompatEditText input, final AppCompatImageView image, final RadioButton radio1, final RadioButton radio2, final RadioButton radio3, final RadioButton radio4, final RadioGroup radioGroup, final NestedScrollView scroll, final View view1, final AppCompatTextView text, final View view2) {
        this.root = root;
        this.input = input;
        this.image = image;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radioGroup = radioGroup;
        this.scroll = scroll;
        this.view1 = view1;
        this.text = text;
        this.view2 = view2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
