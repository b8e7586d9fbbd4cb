/*
 * Keeps direct references to the views of one ConstraintLayout-rooted layout: a LinearLayout row,
 * two FrameLayouts, a RoundClipConstraintLayout, a title text view and seven plain divider views.
 * The constructor only stores what it is given, because callers look the views up and pass them
 * in. getRoot returns the ConstraintLayout. Every field is final, so one instance keeps pointing
 * at the same view objects.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.widget.RoundClipConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final LinearLayout row;
    @NonNull public final FrameLayout frameStart;
    @NonNull public final FrameLayout frameEnd;
    @NonNull public final RoundClipConstraintLayout clip;
    @NonNull public final AppCompatTextView titleText;
    /**
     * The seven divider fields are typed as plain View, so only View methods such as visibility or
     * background are reachable without a cast.
     */
    @NonNull public final View dividerOne;
    @NonNull public final View dividerTwo;
    @NonNull public final View dividerThree;
    @NonNull public final View dividerFour;
    @NonNull public final View dividerFive;
    @NonNull public final View dividerSix;
    @NonNull public final View dividerSeven;

    /**
     * Arguments map one-to-one onto fields in the order listed. Swapping two same-typed arguments,
     * such as two dividers, still compiles but binds the wrong views.
     */
    public ConstraintFrameBinding(@NonNull final ConstraintLayout root, @NonNull final LinearLayout row, @NonNull final FrameLayout frameStart, @NonNull final FrameLayout frameEnd, @NonNull final RoundClipConstraintLayout clip, @NonNull final AppCompatTextView titleText, @NonNull final View dividerOne, @NonNull final View dividerTwo, @NonNull final View dividerThree, @NonNull final View dividerFour, @NonNull final View dividerFive, @NonNull final View dividerSix, @NonNull final View dividerSeven) {
        this.root = root;
        this.row = row;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.clip = clip;
        this.titleText = titleText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
