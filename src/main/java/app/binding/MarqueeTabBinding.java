/*
 * Binds the Wi-Fi remote screen's layout to typed fields. inflate builds the view tree from
 * activity_wifi_remote and passes it to bind. bind resolves fifteen child views by ID with find
 * and hands them, together with the root, to the constructor in positional order. The constructor
 * copies them into final fields, while sv and head are the only fields left open to later
 * assignment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.R;
import smart.tv.remote.control.roku.widget.MarqueeTextView;
import smart.tv.remote.control.roku.widget.RemoteTabView;

import static app.binding.RemoteControlBinding2.find;

import androidx.viewbinding.ViewBinding;

public final class MarqueeTabBinding implements ViewBinding {

    public final ImageView rightImage;

    public final ImageView iconImage;

    public final ImageView leftImage;

    public final ConstraintLayout rootView;

    public final LinearLayout listContainer;

    public final AppCompatTextView titleText;

    public final CardView cardView;

    public final View bottomView;

    public final View dividerView;

    public final AppCompatTextView subtitleText;

    public final FrameLayout frameLayout;

    public final ConstraintLayout contentLayout;

    public final View spacerView;

    public final MarqueeTextView marqueeText;

    public final RemoteTabView tabView;

    // The scroll view and the header whose height it takes; this layout has neither, so they stay null
    // until a screen that has them sets them.
    public View sv;

    public View head;

    // labelText is accepted but not kept
    public MarqueeTabBinding(ConstraintLayout root, ImageView icon, LinearLayout container,
                             AppCompatTextView titleText, ConstraintLayout content, CardView cardView,
                             FrameLayout frame, ImageView leftIcon, ImageView rightIcon, RemoteTabView tabIndicator,
                             AppCompatTextView labelText, AppCompatTextView subtitleText, View divider,
                             MarqueeTextView marqueeText, View separator, View bottom) {
        // Each argument lands in its field by position, not by name: icon becomes iconImage and
        // separator becomes spacerView. Renaming a parameter without reordering bind's arguments
        // therefore silently swaps views.
        this.rootView = root;
        this.iconImage = icon;
        this.listContainer = container;
        this.titleText = titleText;
        this.contentLayout = content;
        this.cardView = cardView;
        this.frameLayout = frame;
        this.leftImage = leftIcon;
        this.rightImage = rightIcon;
        this.tabView = tabIndicator;
        this.subtitleText = subtitleText;
        this.dividerView = divider;
        this.marqueeText = marqueeText;
        this.spacerView = separator;
        this.bottomView = bottom;
    }

    /**
     * Returns the root passed to the constructor, which for inflate is the inflated layout itself.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /** The Wi-Fi remote screen (activity_wifi_remote), bound. */
    public static MarqueeTabBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any hierarchy, and the caller must set it as content or add it itself.
        return bind(inflater.inflate(R.layout.activity_wifi_remote, null, false));
    }

    /**
     * Casts root to ConstraintLayout, so a view of another class throws ClassCastException before
     * any lookup runs. The order of the find calls must match the constructor's parameter list,
     * because several parameters share a type, such as the three ImageViews.
     */
    public static MarqueeTabBinding bind(View root) {
        return new MarqueeTabBinding((ConstraintLayout) root, find(root, R.id.wifi_remote_icon),
                find(root, R.id.wifi_remote_list), find(root, R.id.wifi_remote_title),
                find(root, R.id.wifi_remote_content), find(root, R.id.wifi_remote_card),
                find(root, R.id.wifi_remote_frame), find(root, R.id.wifi_remote_left),
                find(root, R.id.wifi_remote_right), find(root, R.id.wifi_remote_tabs),
                find(root, R.id.wifi_remote_label), find(root, R.id.wifi_remote_subtitle),
                find(root, R.id.wifi_remote_divider), find(root, R.id.wifi_remote_marquee),
                find(root, R.id.wifi_remote_spacer), find(root, R.id.wifi_remote_bottom));
    }
}
