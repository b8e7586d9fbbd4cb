/*
 * Holds an input field's views: a constraint root, the editable text and a clear icon. The binding
 * only stores references, and nothing here wires the icon to the field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditBinding implements ViewBinding {
    public final ImageView clearIcon;
    public final AppCompatEditText inputField;
    public final ConstraintLayout root;

    public EditBinding(ConstraintLayout root, AppCompatEditText inputField, ImageView clearIcon) {
        this.root = root;
        this.inputField = inputField;
        this.clearIcon = clearIcon;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
