package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one reference to each view of the card item layout. Every field is final and set once in
 * the constructor, so a binding never changes which views it points to.
 */
public final class CardItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView badgeImage;
    public final CardView cardView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView statusText;
    public final AppCompatImageView coverImage;
    public final AppCompatTextView durationText;
    public final View overlayView;
    public final AppCompatTextView authorText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView countText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView infoText;

    public final View divider;

    public final ImageView playIcon;

    public final View separatorView;

    public final View clickArea;

    public final View bottomView;

    public final ImageView thumbnail;

    /**
     * Arguments are matched by position only. Many share a type, so swapping two
     * AppCompatTextViews or two plain Views still compiles but wires the wrong view. Callers must
     * follow this parameter order, not the field order above.
     */
    public CardItemBinding(ConstraintLayout root, AppCompatImageView iconImage, AppCompatImageView badgeImage,
                           AppCompatImageView coverImage, View overlayView, ImageView thumbnail,
                           AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView statusText,
                           AppCompatTextView durationText, AppCompatTextView authorText, AppCompatTextView dateText,
                           View divider, AppCompatTextView countText, View separatorView, AppCompatTextView priceText,
                           AppCompatTextView ratingText, ImageView playIcon, CardView cardView,
                           AppCompatTextView infoText, View clickArea, View bottomView) {
        this.rootView = root;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.overlayView = overlayView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.divider = divider;
        this.countText = countText;
        this.separatorView = separatorView;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.playIcon = playIcon;
        this.cardView = cardView;
        this.infoText = infoText;
        this.clickArea = clickArea;
        this.bottomView = bottomView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
