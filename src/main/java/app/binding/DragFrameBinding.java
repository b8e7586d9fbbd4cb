/*
 * Keeps the ConstraintLayout root of a layout together with its DragFrameLayout and a FrameLayout
 * container, all fixed at construction. The constructor takes the drag layout before the
 * container, the reverse of the field order, so positional callers must follow the signature
 * rather than the declarations.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.widget.DragFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DragFrameBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FrameLayout frameContainer;
    public final DragFrameLayout dragLayout;

    public DragFrameBinding(ConstraintLayout root, DragFrameLayout dragLayout, FrameLayout frameContainer) {
        this.rootView = root;
        this.dragLayout = dragLayout;
        this.frameContainer = frameContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
