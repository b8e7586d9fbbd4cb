/*
 * Ties a ConstraintLayout root to a RoundKeyView, an icon and an inner ConstraintLayout panel that
 * holds seven plain View slots. The constructor stores its eleven arguments in final fields.
 * getRoot returns the outer ConstraintLayout, not the inner panel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.widget.RoundKeyView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintKeyBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final RoundKeyView key;
    @NonNull public final ImageView icon;
    @NonNull public final ConstraintLayout panel;
    /**
     * The slot fields are typed as View, so any widget-specific call on them needs a cast by the
     * caller.
     */
    @NonNull public final View slotOne;
    @NonNull public final View slotTwo;
    @NonNull public final View slotThree;
    @NonNull public final View slotFour;
    @NonNull public final View slotFive;
    @NonNull public final View slotSix;
    @NonNull public final View slotSeven;

    /**
     * Stores the arguments in order. root and panel share a type, so passing them swapped would
     * still compile.
     */
    public ConstraintKeyBinding(@NonNull final ConstraintLayout root, @NonNull final RoundKeyView key, @NonNull final ImageView icon, @NonNull final ConstraintLayout panel, @NonNull final View slotOne, @NonNull final View slotTwo, @NonNull final View slotThree, @NonNull final View slotFour, @NonNull final View slotFive, @NonNull final View slotSix, @NonNull final View slotSeven) {
        this.root = root;
        this.key = key;
        this.icon = icon;
        this.panel = panel;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
        this.slotThree = slotThree;
        this.slotFour = slotFour;
        this.slotFive = slotFive;
        this.slotSix = slotSix;
        this.slotSeven = slotSeven;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
