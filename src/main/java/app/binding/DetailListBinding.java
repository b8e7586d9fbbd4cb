/*
 * Holds the views of a detail list layout as public final fields, so callers reach each child
 * directly instead of looking it up by id. There is no inflate or bind method here. Whoever builds
 * it must create the hierarchy first and pass all fifteen views, and getRoot then hands back the
 * outer ConstraintLayout for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DetailListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View view1;
    public final ImageView image;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;
    public final View view2;
    public final AppCompatTextView text6;
    public final View view3;
    public final AppCompatTextView text7;
    public final AppCompatTextView text8;
    public final View view4;
    public final AppCompatTextView text9;

    /**
     * Each argument goes into the field of the same name without checks, so a null shows up only
     * when that field is used. text1 to text9 share one type, so passing two of them in swapped
     * order still compiles.
     */
    public DetailListBinding(final ConstraintLayout root, final View view1, final ImageView image, final AppCompatTextView text1, final AppCompatTextView text2, final AppCompatTextView text3, final AppCompatTextView text4, final AppCompatTextView text5, final View view2, final AppCompatTextView text6, final View view3, final AppCompatTextView text7, final AppCompatTextView text8, final View view4, final AppCompatTextView text9) {
        this.root = root;
        this.view1 = view1;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.view2 = view2;
        this.text6 = text6;
        this.view3 = view3;
        this.text7 = text7;
        this.text8 = text8;
        this.view4 = view4;
        this.text9 = text9;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
