package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** The views of the new-user paywall's second page (activity_main_screen). */
public final class MainScreenBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final View sectionA;
    @NonNull
    public final View sectionB;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final CardView cardA;
    @NonNull
    public final AppCompatTextView cardTitle;
    @NonNull
    public final CardView cardC;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ImageView pagerIcon;
    @NonNull
    public final AppCompatTextView captionText;
    @NonNull
    public final AppCompatTextView reviewText;
    @NonNull
    public final AppCompatTextView ratingText;
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final AppCompatTextView cardBody;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final CardView cardB;
    @NonNull
    public final AppCompatTextView shareText;

    public MainScreenBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView footerText,
            @NonNull View sectionA,
            @NonNull View sectionB,
            @NonNull View topDivider,
            @NonNull View bottomDivider,
            @NonNull CardView cardA,
            @NonNull AppCompatTextView cardTitle,
            @NonNull CardView cardC,
            @NonNull AppCompatTextView priceText,
            @NonNull View overlayView,
            @NonNull ViewPager2 pager,
            @NonNull ImageView pagerIcon,
            @NonNull AppCompatTextView captionText,
            @NonNull AppCompatTextView reviewText,
            @NonNull AppCompatTextView ratingText,
            @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView cardBody,
            @NonNull ImageView shareIcon,
            @NonNull CardView cardB,
            @NonNull AppCompatTextView shareText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.sectionA = sectionA;
        this.sectionB = sectionB;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.cardA = cardA;
        this.cardTitle = cardTitle;
        this.cardC = cardC;
        this.priceText = priceText;
        this.overlayView = overlayView;
        this.pager = pager;
        this.pagerIcon = pagerIcon;
        this.captionText = captionText;
        this.reviewText = reviewText;
        this.ratingText = ratingText;
        this.detailText = detailText;
        this.cardBody = cardBody;
        this.shareIcon = shareIcon;
        this.cardB = cardB;
        this.shareText = shareText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
