/*
 * Holds a LinearLayout root with a ViewPager2, a title text, left and right icons, an image and
 * three plain views. Each reference is set once in the constructor and never changes, and getRoot
 * returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerHeaderBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final View topView;

    public final View middleView;

    public final ImageView iconImage;

    public final ViewPager2 pager;

    public final AppCompatImageView leftIcon;
    public final AppCompatTextView titleText;

    public final AppCompatImageView rightIcon;

    public final View bottomView;

    /**
     * The three plain views come first, as top, middle and bottom, and the pager comes last.
     * Positional callers must match this order, because swapped View arguments would still
     * compile.
     */
    public PagerHeaderBinding(LinearLayout root, View top, View middle, View bottom, ImageView icon,
                              AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleText,
                              ViewPager2 viewPager) {
        this.rootView = root;
        this.topView = top;
        this.middleView = middle;
        this.bottomView = bottom;
        this.iconImage = icon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.pager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
