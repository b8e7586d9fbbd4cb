/*
 * Has the same two fields as LabelBinding but no inflate, so the ConstraintLayout and its
 * AppCompatTextView must be built elsewhere and passed in; getRoot returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView text;

    public TextOnlyBinding(final ConstraintLayout root, final AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
