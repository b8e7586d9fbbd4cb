package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

/**
 * Gathers the views of a larger ConstraintLayout screen. It holds eleven AppCompatTextViews, five
 * plain Views, three CardViews, a ViewPager2 and two ImageViews beside the root. Code that fills
 * the screen reads these final fields instead of searching by id. The class holds no logic beyond
 * storing the references and returning the root, so any behaviour, such as the pager's adapter, is
 * set up by whoever holds this object.
 */
public final class Dispatcher implements ViewBinding
{
    public final ConstraintLayout rootView;
    
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView detailText;

    public final View topDivider;

    public final View bottomDivider;

    public final View sectionA;

    public final View sectionB;

    public final CardView cardA;

    public final AppCompatTextView cardTitle;

    public final CardView cardB;

    public final AppCompatTextView cardBody;

    public final View overlayView;

    /**
     * The ViewPager2 needs an adapter before it shows pages; nothing in this class sets one.
     */
    public final ViewPager2 pager;

    public final ImageView pagerIcon;

    public final AppCompatTextView captionText;

    public final AppCompatTextView priceText;

    public final AppCompatTextView ratingText;

    public final AppCompatTextView reviewText;

    public final AppCompatTextView shareText;

    public final ImageView shareIcon;

    public final CardView cardC;

    public final AppCompatTextView footerText;

    /**
     * All twenty-three arguments are positional, and many share a type: eleven AppCompatTextViews,
     * five Views and three CardViews. Passing two same-typed views in the wrong order still
     * compiles but binds the wrong widget, so callers must follow this parameter order exactly.
     */
    public Dispatcher(final ConstraintLayout rootView, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView detailText, final View topDivider, final View bottomDivider, final View sectionA, final View sectionB, final CardView cardA, final AppCompatTextView cardTitle, final CardView cardB, final AppCompatTextView cardBody, final View overlayView, final ViewPager2 pager, final ImageView pagerIcon, final AppCompatTextView captionText, final AppCompatTextView priceText, final AppCompatTextView ratingText, final AppCompatTextView reviewText, final AppCompatTextView shareText, final ImageView shareIcon, final CardView cardC, final AppCompatTextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.sectionA = sectionA;
        this.sectionB = sectionB;
        this.cardA = cardA;
        this.cardTitle = cardTitle;
        this.cardB = cardB;
        this.cardBody = cardBody;
        this.overlayView = overlayView;
        this.pager = pager;
        this.pagerIcon = pagerIcon;
        this.captionText = captionText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.shareText = shareText;
        this.shareIcon = shareIcon;
        this.cardC = cardC;
        this.footerText = footerText;
    }
    
    /**
     * Returns the ConstraintLayout root passed to the constructor; the other fields are all views
     * inside it.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
