/*
 * Holds a ConstraintLayout with one image, three inner ConstraintLayouts and two plain Views, with
 * getRoot returning the outer layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeColumnBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final View view1;
    public final View view2;

    /**
     * layout1 to layout3 share root's type, so passing root as a column, or the columns out of
     * order, still compiles. view1 and view2 accept any View.
     */
    public ThreeColumnBinding(final ConstraintLayout root, final AppCompatImageView image, final ConstraintLayout layout1, final ConstraintLayout layout2, final ConstraintLayout layout3, final View view1, final View view2) {
        this.root = root;
        this.image = image;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
