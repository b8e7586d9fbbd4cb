/*
 * Holds a card layout with three images, a ProgressBar, a text view, a FrameLayout, five
 * LinearLayouts and a nested ModeSwitchBinding, each as a field. getRoot returns the outer
 * LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatImageView image1;
    public final LinearLayout layout1;
    public final FrameLayout frame;
    public final LinearLayout layout2;
    public final LinearLayout layout3;
    /**
     * This is a whole nested binding rather than a view. Its own mode field decides which widget
     * types its view fields hold, so check included.mode before casting them.
     */
    public final ModeSwitchBinding included;
    public final AppCompatImageView image2;
    public final ProgressBar progress;
    public final LinearLayout layout4;
    public final AppCompatImageView image3;
    public final LinearLayout layout5;
    public final AppCompatTextView text;

    /**
     * layout1 to layout5 are all LinearLayouts and image1 to image3 all AppCompatImageViews, so a
     * reordering within either group compiles and binds the wrong view.
     */
    public ProgressCardBinding(final LinearLayout root, final AppCompatImageView image1, final LinearLayout layout1, final FrameLayout frame, final LinearLayout layout2, final LinearLayout layout3, final ModeSwitchBinding included, final AppCompatImageView image2, final ProgressBar progress, final LinearLayout layout4, final AppCompatImageView image3, final LinearLayout layout5, final AppCompatTextView text) {
        this.root = root;
        this.image1 = image1;
        this.layout1 = layout1;
        this.frame = frame;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.included = included;
        this.image2 = image2;
        this.progress = progress;
        this.layout4 = layout4;
        this.image3 = image3;
        this.layout5 = layout5;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
