/*
 * Groups a ConstraintLayout root with the LinearLayout and FrameLayout it holds. The constructor
 * stores them once as final fields, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameListBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final LinearLayout list;
    @NonNull public final FrameLayout frame;

    /**
     * Stores the three views as given, with no lookup or check here.
     */
    public ConstraintFrameListBinding(@NonNull final ConstraintLayout root, @NonNull final LinearLayout list, @NonNull final FrameLayout frame) {
        this.root = root;
        this.list = list;
        this.frame = frame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
