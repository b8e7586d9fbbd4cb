/*
 * Keeps direct references to an ImageView and a TextView inside a ConstraintLayout, so callers can
 * set the icon and the label without id lookups; getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView text;

    public IconLabelBinding(final ConstraintLayout root, final ImageView icon, final TextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
