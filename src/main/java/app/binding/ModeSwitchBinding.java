/*
 * Wraps one of two layout variants behind a single type. One constructor takes a LinearLayout root
 * and sets mode 0; the other takes a RelativeLayout root and sets mode 1. The shared fields hold
 * different widget types per variant: view1 is an AppCompatAutoCompleteTextView in mode 0 but a
 * RelativeLayout in mode 1. Callers must check mode before casting any field.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class ModeSwitchBinding implements ViewBinding {
    // 0: root is a LinearLayout, otherwise a RelativeLayout
    public final int mode;
    public final AppCompatImageView image1;
    public final View view1;
    public final AppCompatImageView image2;
    public final View view2;
    public final ImageView image3;
    public final View view3;
    public final View view4;
    public final ViewGroup container;

    /**
     * The argument order differs from the other constructor: here view1 comes second, ahead of the
     * images, and view2 must be a LinearLayout and view3 an ImageView.
     */
    public ModeSwitchBinding(final LinearLayout container, final AppCompatAutoCompleteTextView view1, final AppCompatImageView image1, final AppCompatImageView image2, final ImageView image3, final LinearLayout view2, final ImageView view3, final View view4) {
        this.mode = 0;
        this.container = container;
        this.view1 = view1;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    /**
     * Here the images come first, view2 is an AppCompatImageView and view3 and view4 are
     * TextViews, all kept in broader View-typed fields.
     */
    public ModeSwitchBinding(final RelativeLayout container, final AppCompatImageView image1, final AppCompatImageView image2, final AppCompatImageView view2, final RelativeLayout view1, final AppCompatImageView image3, final TextView view3, final TextView view4) {
        this.mode = 1;
        this.container = container;
        this.image1 = image1;
        this.image2 = image2;
        this.view2 = view2;
        this.view1 = view1;
        this.image3 = image3;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    public View getRoot() {
        // Each constructor sets mode and container together, so the cast chosen here always
        // matches the stored object. Any value other than 0 takes the RelativeLayout path.
        switch (mode) {
            case 0:
                return (LinearLayout) container;
            case 1:
            default:
                return (RelativeLayout) container;
        }
    }
}
