/*
 * Holds a LinearLayout row with one AppCompatImageView and two TextViews, and getRoot returns the
 * row; the caller creates and passes all four views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class IconDualTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView image;
    public final TextView text1;
    public final TextView text2;

    /**
     * text1 and text2 share a type, so swapping them compiles and swaps which line gets which
     * text.
     */
    public IconDualTextBinding(final LinearLayout root, final AppCompatImageView image, final TextView text1, final TextView text2) {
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
