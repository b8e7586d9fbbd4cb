/*
 * Pairs a FrameLayout root with two ImageViews, stored as firstImage and secondImage in the order
 * they are passed. Both images share one type, so argument order alone decides which field each
 * one lands in; getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public TwoImageBinding(FrameLayout root, ImageView first, ImageView second) {
        this.rootView = root;
        this.firstImage = first;
        this.secondImage = second;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
