/*
 * Holds a constraint root and one title text view, stored without checks; getRoot returns the root
 * for attaching the layout to a parent.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;

    public SingleTextBinding(ConstraintLayout root, AppCompatTextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
