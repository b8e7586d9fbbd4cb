/*
 * Keeps final references to a LinearLayout root and the views inside it: three LinearLayout rows,
 * two AppCompatImageViews and seven TextViews. Only the constructor writes them. getRoot returns
 * the root so the bound tree can be attached as one view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    /**
     * Fields follow the constructor's parameter order, with rows, icons and texts interleaved
     * rather than grouped by type.
     */
    @NonNull public final LinearLayout rowOne;
    @NonNull public final LinearLayout rowTwo;
    @NonNull public final AppCompatImageView iconOne;
    @NonNull public final LinearLayout rowThree;
    @NonNull public final AppCompatImageView iconTwo;
    @NonNull public final TextView textOne;
    @NonNull public final TextView textTwo;
    @NonNull public final TextView textThree;
    @NonNull public final TextView textFour;
    @NonNull public final TextView textFive;
    @NonNull public final TextView textSix;
    @NonNull public final TextView textSeven;

    /**
     * Takes twelve positional child arguments, many of one type, so a swapped pair of TextViews
     * compiles without warning and shows text in the wrong place.
     */
    public LinearListBinding(@NonNull final LinearLayout root, @NonNull final LinearLayout rowOne, @NonNull final LinearLayout rowTwo, @NonNull final AppCompatImageView iconOne, @NonNull final LinearLayout rowThree, @NonNull final AppCompatImageView iconTwo, @NonNull final TextView textOne, @NonNull final TextView textTwo, @NonNull final TextView textThree, @NonNull final TextView textFour, @NonNull final TextView textFive, @NonNull final TextView textSix, @NonNull final TextView textSeven) {
        this.root = root;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.iconOne = iconOne;
        this.rowThree = rowThree;
        this.iconTwo = iconTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
