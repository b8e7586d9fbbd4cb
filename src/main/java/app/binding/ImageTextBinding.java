/*
 * Bundles a ConstraintLayout root with one text view and three images: a main image, a badge and
 * an arrow. The constructor receives the main image, then the text, then the badge and the arrow.
 * Nothing is looked up or checked here, so the caller must supply views already found in the same
 * inflated root; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {

    public final ImageView arrowImage;
    public final ImageView badgeImage;
    public final ConstraintLayout rootView;
    public final AppCompatTextView textView;
    public final ImageView imageView;

    public ImageTextBinding(ConstraintLayout root, ImageView imageView, AppCompatTextView textView, ImageView badge, ImageView arrow) {
        this.rootView = root;
        this.imageView = imageView;
        this.textView = textView;
        this.badgeImage = badge;
        this.arrowImage = arrow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
