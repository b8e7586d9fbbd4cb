/*
 * Wraps a single ConstraintLayout and keeps no child references. getRoot returns it, which gives
 * ViewBinding access to a layout whose children need no fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    public ConstraintRootBinding(@NonNull final ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
