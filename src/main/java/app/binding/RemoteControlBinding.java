/*
 * Holds the views of a remote-control screen under a NestedScrollView root. It covers RoundKeyView
 * keys named up, left, right, ok, back, home and power, a touch pad inside its own constraint
 * layout, a menu view, two ChannelView instances, rounded panels and nine Space views. The
 * constructor takes thirty-two child views and copies each into a final field, renaming two of
 * them. getRoot returns the scroll view, so the whole remote is attached and scrolled as one unit.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import smart.tv.remote.control.roku.widget.ChannelView;
import smart.tv.remote.control.roku.widget.MenuView;
import smart.tv.remote.control.roku.widget.RoundKeyView;
import smart.tv.remote.control.roku.widget.RoundRectLayout;
import smart.tv.remote.control.roku.widget.TouchPadView;

import androidx.viewbinding.ViewBinding;

public final class RemoteControlBinding implements ViewBinding {

    public final NestedScrollView rootView;
    /**
     * Written with its fully qualified name, but it is the same ChannelView type as channelView.
     * These are two separate views: channelView is the second constructor argument and
     * channelPanel the last.
     */
    public final smart.tv.remote.control.roku.widget.ChannelView channelPanel;

    public final RoundKeyView upKey;

    public final ChannelView channelView;

    public final RoundRectLayout topPanel;

    public final AppCompatTextView titleText;

    public final ImageView iconImage;

    public final ConstraintLayout headerLayout;

    public final RoundKeyView leftKey;

    public final RoundKeyView rightKey;
    public final ConstraintLayout touchLayout;
    public final TouchPadView touchPad;
    public final RoundRectLayout bottomPanel;

    public final ImageView logoImage;
    public final AppCompatTextView labelText;
    public final RoundRectLayout sidePanel;
    public final MenuView menuView;

    public final AppCompatTextView statusText;

    public final RoundKeyView okKey;

    public final RoundKeyView backKey;
    public final Space spaceCenter;
    public final RoundRectLayout volumePanel;

    public final AppCompatTextView hintText;

    public final RoundKeyView powerKey;

    /**
     * The nine Space arguments come in one contiguous block, in the order start, top, bottom,
     * left, right, middle, center, end, extra. A positional caller must follow that order, not the
     * order in which the fields are declared.
     */
    public final Space spaceEnd;

    public final Space spaceStart;

    public final Space spaceTop;

    public final RoundKeyView homeKey;
    public final Space spaceRight;
    public final Space spaceMiddle;
    public final Space spaceBottom;

    public final Space spaceExtra;

    public final Space spaceLeft;

    /**
     * Many arguments share a type, such as the seven RoundKeyView keys, the nine Spaces and the
     * two ChannelViews. Swapping same-typed arguments compiles and puts views in the wrong fields.
     */
    public RemoteControlBinding(NestedScrollView root, RoundKeyView upKey, ChannelView channelView,
                                RoundRectLayout topPanel, AppCompatTextView titleText, ConstraintLayout headerLayout,
                                RoundKeyView leftKey, RoundKeyView rightKey, RoundRectLayout bottomPanel,
                                ImageView iconImage, AppCompatTextView labelText, RoundRectLayout sidePanel,
                                ImageView logoImage, AppCompatTextView statusText, RoundKeyView okKey,
                                RoundKeyView backKey, MenuView menuView, RoundKeyView homeKey,
                                RoundRectLayout volumePanel, AppCompatTextView hintText, RoundKeyView powerKey,
                                Space spaceStart, Space spaceTop, Space spaceBottom, Space spaceLeft,
                                Space spaceRight, Space spaceMiddle, Space spaceCenter, Space spaceEnd,
                                Space spaceExtra, ConstraintLayout constraintLayout, TouchPadView touchPadView,
                                ChannelView channelPanel) {
        this.rootView = root;
        this.upKey = upKey;
        this.channelView = channelView;
        this.topPanel = topPanel;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.leftKey = leftKey;
        this.rightKey = rightKey;
        this.bottomPanel = bottomPanel;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.sidePanel = sidePanel;
        this.logoImage = logoImage;
        this.statusText = statusText;
        this.okKey = okKey;
        this.backKey = backKey;
        this.menuView = menuView;
        this.homeKey = homeKey;
        this.volumePanel = volumePanel;
        this.hintText = hintText;
        this.powerKey = powerKey;
        this.spaceStart = spaceStart;
        this.spaceTop = spaceTop;
        this.spaceBottom = spaceBottom;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.spaceMiddle = spaceMiddle;
        this.spaceCenter = spaceCenter;
        this.spaceEnd = spaceEnd;
        this.spaceExtra = spaceExtra;
        // The constraintLayout argument becomes touchLayout and touchPadView becomes touchPad;
        // every other child argument is stored under its own name.
        this.touchLayout = constraintLayout;
        this.touchPad = touchPadView;
        this.channelPanel = channelPanel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
