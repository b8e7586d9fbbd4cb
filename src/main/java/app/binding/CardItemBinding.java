/*
 * Holds direct references to the views of one card item layout, so callers can reach them without
 * repeated lookups. Twenty-one views arrive through the constructor along with the root, already
 * resolved by whoever builds the binding. Seven more are then found inside the root by ID through
 * required, which stops construction if any of them is absent. Every field is final, so the set of
 * views is fixed once the object exists.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import smart.tv.remote.control.roku.R;

public final class CardItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView bottomLayout;
    public final CardView cardView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView statusText;
    public final AppCompatImageView shimmer4;
    public final AppCompatTextView durationText;
    public final View overlayView;
    public final AppCompatTextView authorText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView countText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView ratingText;
    public final AppCompatTextView infoText;

    public final View divider;

    public final ImageView iconImage;

    public final View separatorView;

    public final View clickArea;

    public final View bottomView;

    public final ImageView thumbnail;

    /** Views the page uses that are looked up in the root. */
    public final View overlay;
    public final View labelText;
    public final ImageView arrowImage;
    public final AppCompatTextView productText;
    public final AppCompatTextView localizedPriceText;
    public final AppCompatTextView displayPriceText;
    public final AppCompatTextView privacyText;

    /**
     * Arguments come in a different order from the field declarations, so a caller must match them
     * by position against this signature; swapping two views of the same type still compiles but
     * wires the wrong widget to a field.
     */
    public CardItemBinding(ConstraintLayout root, AppCompatImageView playIcon, AppCompatImageView bottomLayout,
                           AppCompatImageView shimmer4, View overlayView, ImageView thumbnail,
                           AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView statusText,
                           AppCompatTextView durationText, AppCompatTextView authorText, AppCompatTextView dateText,
                           View divider, AppCompatTextView countText, View separatorView, AppCompatTextView priceText,
                           AppCompatTextView ratingText, ImageView iconImage, CardView cardView,
                           AppCompatTextView infoText, View clickArea, View bottomView) {
        this.rootView = root;
        this.playIcon = playIcon;
        this.bottomLayout = bottomLayout;
        this.shimmer4 = shimmer4;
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
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.infoText = infoText;
        this.clickArea = clickArea;
        this.bottomView = bottomView;
        // These lookups search the tree under root, so all seven views must be descendants of the
        // layout passed in; the first one missing throws, and no binding is returned.
        this.overlay = required(root, R.id.tv_00f6);
        this.labelText = required(root, R.id.space_04c8);
        this.arrowImage = required(root, R.id.iv_057c);
        this.productText = required(root, R.id.tv_0597);
        this.localizedPriceText = required(root, R.id.tv_059e);
        this.displayPriceText = required(root, R.id.tv_05a6);
        this.privacyText = required(root, R.id.tv_05ab);
    }

    /**
     * Fetches a view by ID and fails fast, with the resource's name in the message, instead of
     * returning null. T is inferred from the assignment, so a view of the wrong class shows up as
     * a ClassCastException at the caller's field assignment rather than inside this method.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * Returns the root given to the constructor, never one of the looked-up views.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
