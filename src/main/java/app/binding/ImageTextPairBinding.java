/*
 * Holds three text views, an AppCompatImageView and an ImageView inside a ConstraintLayout, each
 * exposed as a field, with getRoot returning the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextPairBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView text1;
    public final AppCompatImageView image;
    public final ImageView icon;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;

    /**
     * AppCompatImageView extends ImageView, so the icon slot also accepts an AppCompatImageView
     * and a swapped image/icon pair can compile. The three text views share one type and can be
     * swapped silently too.
     */
    public ImageTextPairBinding(final ConstraintLayout root, final AppCompatTextView text1, final AppCompatImageView image, final ImageView icon, final AppCompatTextView text2, final AppCompatTextView text3) {
        this.root = root;
        this.text1 = text1;
        this.image = image;
        this.icon = icon;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
