/*
 * Pairs a ConstraintLayout root with its title AppCompatTextView and a divider view. The
 * constructor stores them once, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView title;
    @NonNull public final View divider;

    /**
     * Does no lookup or validation; the caller supplies views it has already found.
     */
    public ConstraintTextViewBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatTextView title, @NonNull final View divider) {
        this.root = root;
        this.title = title;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
