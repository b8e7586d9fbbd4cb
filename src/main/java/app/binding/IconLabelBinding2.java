/*
 * Holds a LinearLayout root with one ImageView and one TextView, for code that shows an icon next
 * to a label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding2 implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconView;
    public final TextView labelText;

    public IconLabelBinding2(LinearLayout rootView, ImageView iconView, TextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    /**
     * Returns the LinearLayout root, which is the view to attach.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
