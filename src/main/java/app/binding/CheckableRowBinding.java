/*
 * Holds a row's views: a linear root with a checkbox, icon, label and divider, all found by the
 * caller and kept as final fields. getRoot returns the same LinearLayout, typed as View, for
 * attaching the row.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CheckableRowBinding implements ViewBinding {
    public final CheckBox checkbox;
    public final View divider;
    public final ImageView icon;
    public final TextView label;
    public final LinearLayout root;

    public CheckableRowBinding(LinearLayout root, CheckBox checkbox, View divider, ImageView icon, TextView label) {
        this.root = root;
        this.checkbox = checkbox;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
