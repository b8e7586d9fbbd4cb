/*
 * Gathers the views of a screen rooted in a ConstraintLayout. These include a Lottie animation, a
 * frame, an inner content layout, two images, header and footer rows, a RecyclerView, several
 * plain marker views and a set of text views. The constructor copies its arguments into final
 * fields once, so each instance stays tied to one inflated tree. getRoot returns the outer
 * ConstraintLayout for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    /**
     * Held so callers can start and stop playback without looking the view up again.
     */
    @NonNull public final LottieAnimationView animation;
    @NonNull public final FrameLayout frame;
    @NonNull public final ConstraintLayout content;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final AppCompatImageView badge;
    @NonNull public final LinearLayout header;
    @NonNull public final LinearLayout footer;
    /**
     * divider, separator, overlay, placeholder, shadow, border, focusRing and highlight are plain
     * View fields, usable for visibility or background changes without a cast.
     */
    @NonNull public final View divider;
    @NonNull public final RecyclerView list;
    @NonNull public final View separator;
    @NonNull public final View overlay;
    @NonNull public final View placeholder;
    @NonNull public final View shadow;
    @NonNull public final View border;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    /**
     * The one plain TextView among the text fields; the others are AppCompatTextView.
     */
    @NonNull public final TextView countText;
    @NonNull public final AppCompatTextView actionText;
    @NonNull public final View focusRing;
    @NonNull public final View highlight;
    @NonNull public final AppCompatTextView footerText;

    /**
     * Takes twenty-three positional arguments, many of the same type, so a misplaced View compiles
     * and binds without warning.
     */
    public MainScreenBinding(@NonNull final ConstraintLayout root, @NonNull final LottieAnimationView animation, @NonNull final FrameLayout frame, @NonNull final ConstraintLayout content, @NonNull final AppCompatImageView icon, @NonNull final AppCompatImageView badge, @NonNull final LinearLayout header, @NonNull final LinearLayout footer, @NonNull final View divider, @NonNull final RecyclerView list, @NonNull final View separator, @NonNull final View overlay, @NonNull final View placeholder, @NonNull final AppCompatTextView extraText, @NonNull final View shadow, @NonNull final View border, @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText, @NonNull final TextView countText, @NonNull final AppCompatTextView actionText, @NonNull final View focusRing, @NonNull final View highlight, @NonNull final AppCompatTextView footerText) {
        this.root = root;
        this.animation = animation;
        this.frame = frame;
        this.content = content;
        this.icon = icon;
        this.badge = badge;
        this.header = header;
        this.footer = footer;
        this.divider = divider;
        this.list = list;
        this.separator = separator;
        this.overlay = overlay;
        this.placeholder = placeholder;
        this.shadow = shadow;
        this.border = border;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.actionText = actionText;
        this.focusRing = focusRing;
        this.highlight = highlight;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
