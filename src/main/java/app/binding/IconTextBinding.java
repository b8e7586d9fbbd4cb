/*
 * Holds an image and two text views in a LinearLayout row, with getRoot returning the row for
 * attachment.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView image;
    public final AppCompatTextView text1;
    public final TextView text2;

    /**
     * text1 must be an AppCompatTextView while text2 takes any TextView. An AppCompatTextView fits
     * either slot, but a plain TextView only fits text2.
     */
    public IconTextBinding(final LinearLayout root, final AppCompatImageView image, final AppCompatTextView text1, final TextView text2) {
        this.root = root;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
