/*
 * Holds an icon and two text views in a ConstraintLayout, with getRoot returning that layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTwoTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final TextView text1;
    public final AppCompatTextView text2;

    /**
     * The reverse of IconTextBinding: here text1 accepts any TextView and text2 requires an
     * AppCompatTextView, so a plain TextView only fits text1.
     */
    public IconTwoTextBinding(final ConstraintLayout root, final ImageView icon, final TextView text1, final AppCompatTextView text2) {
        this.root = root;
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
