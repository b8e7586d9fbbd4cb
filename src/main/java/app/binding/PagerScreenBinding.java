/*
 * Collects the views of a RelativeLayout screen built around a ViewPager2. The screen also has a
 * HorizontalScrollView, a title, several icons, two LinearLayout panels and a nested
 * SingleLinearBinding. The nested binding is stored as an object and not as a View. The class only
 * stores these references, so whoever creates it fills the pager and handles clicks.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class PagerScreenBinding implements ViewBinding
{
    public final RelativeLayout rootView;
    
    public final ImageView iconA;

    public final LinearLayout contentPanel;

    /**
     * Held as a binding object beside the plain views; reach its views through it, not through
     * this class's root.
     */
    public final SingleLinearBinding innerView;

    public final HorizontalScrollView scrollView;

    public final ImageView iconB;

    public final AppCompatImageView badgeIcon;

    public final LinearLayout footerPanel;

    public final TextView titleText;

    public final ViewPager2 pager;

    /**
     * Arguments are positional, and the two ImageViews and the two LinearLayouts are each the same
     * type, so the order must match the fields exactly.
     */
    public PagerScreenBinding(final RelativeLayout rootView, final ImageView iconA, final LinearLayout contentPanel, final SingleLinearBinding innerView, final HorizontalScrollView scrollView, final ImageView iconB, final AppCompatImageView badgeIcon, final LinearLayout footerPanel, final TextView titleText, final ViewPager2 pager) {
        this.rootView = rootView;
        this.iconA = iconA;
        this.contentPanel = contentPanel;
        this.innerView = innerView;
        this.scrollView = scrollView;
        this.iconB = iconB;
        this.badgeIcon = badgeIcon;
        this.footerPanel = footerPanel;
        this.titleText = titleText;
        this.pager = pager;
    }
    
    /**
     * Returns the RelativeLayout root that contains every other view here.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
