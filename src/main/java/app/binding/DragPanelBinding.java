/*
 * Holds the views of a panel layout that nests a DragFrameLayout among rows of LinearLayouts and
 * two image views, exposing each as a public final field. Nothing here inflates or finds views:
 * the caller passes eleven ready views, and getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.widget.DragFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DragPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout linear1;
    public final LinearLayout linear2;
    public final DragFrameLayout dragFrame;
    public final AppCompatImageView image1;
    public final ConstraintLayout constraint;
    public final LinearLayout linear3;
    public final LinearLayout linear4;
    public final LinearLayout linear5;
    public final LinearLayout linear6;
    public final AppCompatImageView image2;

    /**
     * Stores the arguments as given. linear1 to linear6 all share one type, so a swap between any
     * two of them compiles and wires the wrong row without any error.
     */
    public DragPanelBinding(final ConstraintLayout root, final LinearLayout linear1, final LinearLayout linear2, final DragFrameLayout dragFrame, final AppCompatImageView image1, final ConstraintLayout constraint, final LinearLayout linear3, final LinearLayout linear4, final LinearLayout linear5, final LinearLayout linear6, final AppCompatImageView image2) {
        this.root = root;
        this.linear1 = linear1;
        this.linear2 = linear2;
        this.dragFrame = dragFrame;
        this.image1 = image1;
        this.constraint = constraint;
        this.linear3 = linear3;
        this.linear4 = linear4;
        this.linear5 = linear5;
        this.linear6 = linear6;
        this.image2 = image2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
