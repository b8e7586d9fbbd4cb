/*
 * Holds a list item whose text is a MarqueeTextView, together with an icon, an arrow, a divider, a
 * footer view, a frame and a linear container on a constraint root. The constructor takes the
 * views in a different order from the field declarations, so argument positions must be matched
 * against the constructor, not the field list.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

public final class MarqueeItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final View footer;
    public final ImageView icon;
    public final LinearLayout container;
    public final ImageView arrow;
    public final FrameLayout frame;
    public final MarqueeTextView marqueeText;

    public MarqueeItemBinding(ConstraintLayout root, ImageView icon, LinearLayout container, ImageView arrow, FrameLayout frame, View divider, MarqueeTextView marqueeText, View footer) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.arrow = arrow;
        this.frame = frame;
        this.divider = divider;
        this.marqueeText = marqueeText;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
