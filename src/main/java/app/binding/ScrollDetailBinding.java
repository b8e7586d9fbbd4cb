/*
 * Holds the views of a scrolling detail layout under a ConstraintLayout root: a NestedScrollView,
 * a RecyclerView, a card, many text views, and two nested ConstraintTextBinding2 bindings stored
 * as leftButton and rightButton. The constructor stores the twenty-six child references it
 * receives, then makes one extra lookup in the root to fill policyText. Unlike the constructor
 * arguments, that lookup depends on the inflated layout containing the id at construction time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView titleText;

    public final CardView cardView;

    public final AppCompatTextView moreText;
    public final AppCompatTextView subtitleText;
    public final ImageView arrowImage;
    public final AppCompatTextView footerText;
    /**
     * A nested binding object rather than a single view, passed in whole by the caller.
     */
    public final ConstraintTextBinding2 leftButton;

    public final AppCompatTextView buttonText;

    public final View topView;

    public final View bottomView;

    public final ImageView badgeImage;

    public final ConstraintLayout headerLayout;

    public final AppCompatTextView descriptionText;

    public final RecyclerView listView;

    public final View footerDivider;
    public final NestedScrollView scrollView;

    public final ConstraintLayout contentLayout;
    public final AppCompatTextView priceText;
    public final ConstraintTextBinding2 rightButton;
    public final AppCompatTextView summaryText;

    public final View dividerView;
    public final ImageView iconImage;

    public final AppCompatTextView ratingText;

    public final View spacerView;
    public final AppCompatTextView actionText;

    public final ConstraintLayout bottomLayout;

    /** The terms/privacy/restore text under the plans (looked up in the root; not a constructor argument). */
    public final AppCompatTextView policyText;

    /**
     * Parameter names match field names one to one, so argument position is the only thing tying
     * each argument to its view. leftButton and rightButton share a type and would still compile
     * if swapped.
     */
    public ScrollDetailBinding(ConstraintLayout root, AppCompatTextView titleText, RecyclerView listView,
                               AppCompatTextView subtitleText, AppCompatTextView descriptionText,
                               AppCompatTextView summaryText, View dividerView, ImageView iconImage,
                               ImageView arrowImage, ConstraintLayout headerLayout, NestedScrollView scrollView,
                               CardView cardView, AppCompatTextView priceText, AppCompatTextView ratingText,
                               ConstraintTextBinding2 leftButton, ConstraintTextBinding2 rightButton,
                               ConstraintLayout contentLayout, AppCompatTextView footerText, View footerDivider,
                               AppCompatTextView actionText, AppCompatTextView buttonText, AppCompatTextView moreText,
                               View spacerView, ImageView badgeImage, ConstraintLayout bottomLayout, View topView,
                               View bottomView) {
        this.rootView = root;
        this.titleText = titleText;
        this.listView = listView;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.summaryText = summaryText;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.cardView = cardView;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
        this.actionText = actionText;
        this.buttonText = buttonText;
        this.moreText = moreText;
        this.spacerView = spacerView;
        this.badgeImage = badgeImage;
        this.bottomLayout = bottomLayout;
        this.topView = topView;
        this.bottomView = bottomView;
        // Plain findViewById with no null check, so policyText is null when the root has no view
        // with this id, unlike the required lookups in CardItemBinding, which throw. The id is the
        // same one CardItemBinding stores in displayPriceText. The result is cast to
        // AppCompatTextView on assignment, so a view of another type under that id throws
        // ClassCastException here.
        this.policyText = root.findViewById(smart.tv.remote.control.roku.R.id.tv_05a6);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
