/*
 * Holds the views of a detail row: a linear root with an icon, a title text and a value text. The
 * constructor stores the views as given, and getRoot returns the root for attaching the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
    public final AppCompatImageView icon;
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView valueText;

    public DetailRowBinding(LinearLayout root, AppCompatImageView icon, TextView titleText, TextView valueText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
