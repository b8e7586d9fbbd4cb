/*
 * Binds a screen whose root is a NestedScrollView. It holds many ImageViews and
 * AppCompatImageViews, a nested KeypadBinding, a ConstraintLayout, a Space, several plain Views
 * and a TouchPadView. The constructor copies its arguments into final fields, and getRoot hands
 * back the scroll view. The class adds no behaviour, so listeners on the images or the touch pad
 * are attached by the code that holds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import smart.tv.remote.control.roku.widget.TouchPadView;

import androidx.viewbinding.ViewBinding;

public final class RemoteScreenBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final ImageView imageA;
    public final ImageView imageB;
    public final ImageView imageC;
    public final ImageView imageD;
    public final AppCompatImageView iconA;
    public final AppCompatImageView iconB;
    public final AppCompatImageView iconC;
    public final AppCompatImageView iconD;
    public final ImageView imageE;
    /**
     * Stored as a KeypadBinding object rather than a View, so its widgets are reached through that
     * object and not through this class's fields.
     */
    public final KeypadBinding headerBinding;
    public final ImageView imageF;
    public final ImageView imageG;
    public final ImageView imageH;
    public final ImageView imageI;
    public final ConstraintLayout contentLayout;
    public final Space spacer;
    public final View viewA;
    public final View viewB;
    public final View viewC;
    public final View viewD;
    /**
     * Typed as TouchPadView instead of a plain View, so callers can use that class's own methods
     * without casting.
     */
    public final TouchPadView touchPad;
    public final View viewE;
    public final ImageView imageJ;
    public final View viewF;

    /**
     * Arguments are matched by position only. Ten ImageViews, four AppCompatImageViews and six
     * Views share types, so swapping any two of the same type compiles but wires a field to the
     * wrong widget. Keep the call order in step with this list.
     */
    public RemoteScreenBinding(NestedScrollView rootView,
                                ImageView imageA, ImageView imageB, ImageView imageC, ImageView imageD,
                                AppCompatImageView iconA, AppCompatImageView iconB, AppCompatImageView iconC, AppCompatImageView iconD,
                                ImageView imageE, KeypadBinding headerBinding,
                                ImageView imageF, ImageView imageG, ImageView imageH, ImageView imageI,
                                ConstraintLayout contentLayout, Space spacer, 
                                View viewA, View viewB, View viewC, View viewD,
                                ConstraintLayout touchLayout, TouchPadView touchPad,
                                View viewE, ImageView imageJ, View viewF) {
        this.rootView = rootView;
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.imageD = imageD;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
        this.iconD = iconD;
        this.imageE = imageE;
        this.headerBinding = headerBinding;
        this.imageF = imageF;
        this.imageG = imageG;
        this.imageH = imageH;
        this.imageI = imageI;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.viewA = viewA;
        this.viewB = viewB;
        this.viewC = viewC;
        this.viewD = viewD;
        // Each stored reference is assigned once and never replaced, so the fields stay valid for
        // as long as the root view lives.
        this.touchPad = touchPad;
        this.viewE = viewE;
        this.imageJ = imageJ;
        this.viewF = viewF;
    }

    /**
     * Returns the NestedScrollView root, which is the view to place in a window or parent.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
