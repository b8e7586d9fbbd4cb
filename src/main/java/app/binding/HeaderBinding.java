package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** The mini player bar: cover, title, TV name, play/pause icon, the disconnect icon for songs, and a progress view. */
public final class HeaderBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView badgeImage;
    @NonNull public final TextView subtitleText;
    @NonNull public final ImageView avatarImage;
    @NonNull public final TextView titleText;
    @NonNull public final ImageView iconImage;
    @NonNull public final View progressView;

    public HeaderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView badgeImage,
                         @NonNull TextView subtitleText, @NonNull ImageView avatarImage,
                         @NonNull TextView titleText, @NonNull ImageView iconImage,
                         @NonNull View progressView) {
        this.root = root;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
