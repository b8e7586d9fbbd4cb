/*
 * Keeps the views of one ConstraintLayout row: an avatar image, two text views, two image views
 * and a divider. The class stores references only and never changes the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FormatFilter implements ViewBinding
{
    public final ConstraintLayout rootView;
    
    public final AppCompatImageView avatarImage;

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final ImageView badgeImage;

    public final View dividerView;

    /**
     * The second text argument is named textView but is stored as titleText, so in any call the
     * first TextView is the title and the second is the subtitle.
     */
    public FormatFilter(final ConstraintLayout rootView, final AppCompatImageView avatarImage, final TextView textView, final ImageView iconImage, final TextView subtitleText, final ImageView badgeImage, final View dividerView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleText = textView;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
    }
    
    /**
     * Returns the ConstraintLayout root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
