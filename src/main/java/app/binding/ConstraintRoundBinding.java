/*
 * Keeps references to a ConstraintLayout root and its icon, a rounded-clip container, a Lottie
 * animation view, an overlay, two AppCompatTextViews and a divider. The constructor only stores
 * them. Setting the texts or driving the animation is left to whoever holds the binding, and
 * getRoot returns the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import smart.tv.remote.control.roku.widget.RoundClipConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintRoundBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final RoundClipConstraintLayout clip;
    /**
     * Kept here so callers can control the animation's playback directly without a fresh lookup.
     */
    @NonNull public final LottieAnimationView animation;
    @NonNull public final View overlay;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final View divider;

    public ConstraintRoundBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView icon, @NonNull final RoundClipConstraintLayout clip, @NonNull final LottieAnimationView animation, @NonNull final View overlay, @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText, @NonNull final View divider) {
        this.root = root;
        this.icon = icon;
        this.clip = clip;
        this.animation = animation;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
