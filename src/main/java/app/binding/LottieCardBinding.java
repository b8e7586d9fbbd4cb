/*
 * Holds a card with a title, a subtitle, a plain image and a Lottie animation view on a constraint
 * root. FormBinding keeps one of these as its cardItem, so changing these fields changes what that
 * screen can reach.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieCardBinding implements ViewBinding {
    /**
     * This class never starts or stops the animation; playback goes through the Lottie API on this
     * view.
     */
    public final LottieAnimationView animationView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final ConstraintLayout root;
    public final ImageView image;

    public LottieCardBinding(ConstraintLayout root, AppCompatTextView titleText, LottieAnimationView animationView, ImageView image, AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.animationView = animationView;
        this.image = image;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
