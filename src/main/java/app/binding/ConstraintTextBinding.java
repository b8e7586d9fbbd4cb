/*
 * Pairs a ConstraintLayout root with its single TextView, stored as labelText, and returns the
 * root from getRoot so the row can be attached as one unit; both references are fixed at
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView labelText;

    public ConstraintTextBinding(ConstraintLayout root, TextView textView) {
        this.rootView = root;
        this.labelText = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
