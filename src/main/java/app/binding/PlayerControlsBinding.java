/*
 * Binds the player layout's thirty-six child views plus its constraint root into one object.
 * inflate creates the layout without attaching it and passes its root to bind, which calls the
 * private helper find once per id. find returns the typed view or throws naming the missing
 * resource, so a binding is built only when every id resolves. Each find result takes the type of
 * the constructor parameter it is passed to, so the argument order in bind must match the
 * constructor exactly; a view of the wrong type fails with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import smart.tv.remote.control.roku.R;

public final class PlayerControlsBinding implements ViewBinding {
    public final View bottomOverlay;
    public final View brightnessTrack;
    public final FrameLayout bufferFrame;
    public final AppCompatImageView fullscreenButton;
    public final LinearLayout controlsBar;
    public final AppCompatImageView backButton;
    public final View topOverlay;
    public final LinearLayout timeBar;
    public final FrameLayout castFrame;
    public final AppCompatTextView elapsedText;
    public final View hintView;
    public final View centerView;
    public final TextView titleText;
    public final View gestureArea;
    public final FrameLayout errorFrame;
    public final LinearLayout volumeBar;
    public final AppCompatTextView errorText;
    public final ImageView posterImage;
    public final ConstraintLayout root;
    public final View touchArea;
    public final ImageView muteIcon;
    public final LottieAnimationView loadingAnimation;
    public final AppCompatSeekBar seekBar;
    public final View lockOverlay;
    public final FrameLayout surfaceFrame;
    public final AppCompatTextView durationText;
    public final ConstraintLayout infoPanel;
    public final View settingsPanel;
    public final AppCompatImageView previousButton;
    public final View progressTrack;
    public final ImageView thumbnail;
    public final AppCompatImageView rewindButton;
    public final AppCompatImageView playButton;
    public final RelativeLayout topBar;
    public final AppCompatImageView nextButton;
    public final View seekHandle;
    public final View volumeTrack;

    /**
     * The parameter order differs from the field declarations; bind supplies views in this
     * parameter order.
     */
    public PlayerControlsBinding(ConstraintLayout root, AppCompatImageView backButton, View topOverlay, View bottomOverlay, View centerView, View touchArea, View progressTrack, ImageView thumbnail, LottieAnimationView loadingAnimation, AppCompatImageView playButton, ImageView posterImage, LinearLayout controlsBar, LinearLayout timeBar, LinearLayout volumeBar, ImageView muteIcon, FrameLayout bufferFrame, AppCompatTextView elapsedText, FrameLayout surfaceFrame, AppCompatImageView nextButton, View seekHandle, AppCompatImageView previousButton, View brightnessTrack, View volumeTrack, AppCompatImageView fullscreenButton, View settingsPanel, FrameLayout errorFrame, AppCompatTextView durationText, AppCompatImageView rewindButton, View lockOverlay, RelativeLayout topBar, AppCompatSeekBar seekBar, FrameLayout castFrame, TextView errorText, TextView titleText, ConstraintLayout infoPanel, View hintView, View gestureArea) {
        this.root = root;
        this.backButton = backButton;
        this.topOverlay = topOverlay;
        this.bottomOverlay = bottomOverlay;
        this.centerView = centerView;
        this.touchArea = touchArea;
        this.progressTrack = progressTrack;
        this.thumbnail = thumbnail;
        this.loadingAnimation = loadingAnimation;
        this.playButton = playButton;
        this.posterImage = posterImage;
        this.controlsBar = controlsBar;
        this.timeBar = timeBar;
        this.volumeBar = volumeBar;
        this.muteIcon = muteIcon;
        this.bufferFrame = bufferFrame;
        this.elapsedText = elapsedText;
        this.surfaceFrame = surfaceFrame;
        this.nextButton = nextButton;
        this.seekHandle = seekHandle;
        this.previousButton = previousButton;
        this.brightnessTrack = brightnessTrack;
        this.volumeTrack = volumeTrack;
        this.fullscreenButton = fullscreenButton;
        this.settingsPanel = settingsPanel;
        this.errorFrame = errorFrame;
        this.durationText = durationText;
        this.rewindButton = rewindButton;
        this.lockOverlay = lockOverlay;
        this.topBar = topBar;
        this.seekBar = seekBar;
        this.castFrame = castFrame;
        // The parameter is typed TextView but the field is AppCompatTextView, so the view passed
        // must be an AppCompatTextView or construction throws ClassCastException.
        this.errorText = (AppCompatTextView) errorText;
        this.titleText = titleText;
        this.infoPanel = infoPanel;
        this.hintView = hintView;
        this.gestureArea = gestureArea;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** The player page (fragment_player), bound. */
    public static PlayerControlsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a parent and attachToRoot false, the parent only supplies layout params for the
        // root; the view is not added to it, and the caller attaches it.
        return bind(inflater.inflate(R.layout.fragment_player, parent, false));
    }

    public static PlayerControlsBinding bind(View root) {
        // The root cast requires the layout's top element to be a ConstraintLayout. Arguments are
        // evaluated left to right, so when several ids are missing the exception names the first
        // in this list, player_back_button before player_top_overlay and so on.
        return new PlayerControlsBinding((ConstraintLayout) root, find(root, R.id.player_back_button),
                find(root, R.id.player_top_overlay), find(root, R.id.player_bottom_overlay),
                find(root, R.id.player_center_view), find(root, R.id.player_touch_area),
                find(root, R.id.player_progress_track), find(root, R.id.player_thumbnail),
                find(root, R.id.player_loading_animation), find(root, R.id.player_play_button),
                find(root, R.id.player_poster_image), find(root, R.id.player_controls_bar),
                find(root, R.id.player_time_bar), find(root, R.id.player_volume_bar), find(root, R.id.player_mute_icon),
                find(root, R.id.player_buffer_frame), find(root, R.id.player_elapsed_text),
                find(root, R.id.player_surface_frame), find(root, R.id.player_next_button),
                find(root, R.id.player_seek_handle), find(root, R.id.player_previous_button),
                find(root, R.id.player_brightness_track), find(root, R.id.player_volume_track),
                find(root, R.id.player_fullscreen_button), find(root, R.id.player_settings_panel),
                find(root, R.id.player_error_frame), find(root, R.id.player_duration_text),
                find(root, R.id.player_rewind_button), find(root, R.id.player_lock_overlay),
                find(root, R.id.player_top_bar), find(root, R.id.player_seek_bar), find(root, R.id.player_cast_frame),
                find(root, R.id.player_error_text), find(root, R.id.player_title_text),
                find(root, R.id.player_info_panel), find(root, R.id.player_hint_view),
                find(root, R.id.player_gesture_area));
    }

    /**
     * ViewBindings.findChildViewById searches beneath each child of root, not root itself, and
     * returns null when nothing matches. T is inferred from the call site, so the type check
     * happens where bind passes the result to the constructor.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // Unlike the Strings.decode messages in other bindings, this message is only the resource
        // name, in the form package:id/player_seek_bar.
        if (view == null) throw new NullPointerException(root.getResources().getResourceName(id));
        return view;
    }
}
