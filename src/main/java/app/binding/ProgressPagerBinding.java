/*
 * Collects the views of a layout built around a ViewPager from the older androidx.viewpager
 * library, a RecyclerView and a RoundProgressBar, plus several images and plain views under a
 * ConstraintLayout root. The constructor stores the twelve child views it receives into final
 * fields, under the names noted below.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cytevex.widget.RoundProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressPagerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View shadowView;

    public final FrameLayout frameContainer;
    public final View overlayView;

    public final View footerView;

    public final ImageView coverImage;

    public final RecyclerView listView;

    public final ViewPager pager;

    public final ImageView logoImage;
    public final ImageView iconImage;

    public final ImageView thumbnail;

    public final RoundProgressBar progressBar;

    /**
     * overlayView, footer and bottomView are all plain View arguments next to one another, so the
     * compiler cannot catch them swapped.
     */
    public ProgressPagerBinding(ConstraintLayout root, ImageView cover, View overlayView, RecyclerView list,
                                RoundProgressBar progress, ImageView logo, View footer, ImageView icon,
                                View bottomView, ImageView thumb, FrameLayout frame, ViewPager pager) {
        this.rootView = root;
        this.coverImage = cover;
        this.overlayView = overlayView;
        this.listView = list;
        this.progressBar = progress;
        this.logoImage = logo;
        this.footerView = footer;
        this.iconImage = icon;
        // The constructor's bottomView argument fills shadowView. The class has no bottomView
        // field, so code that wants that view reads shadowView.
        this.shadowView = bottomView;
        this.thumbnail = thumb;
        this.frameContainer = frame;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
