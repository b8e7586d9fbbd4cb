package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Two-view binding. getRoot returns the ConstraintLayout given to the constructor, unchanged.
 */
public final class LabelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView text;

    public LabelBinding(final ConstraintLayout root, final AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
