package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import smart.tv.remote.control.roku.widget.RoundKeyView;

import x.f_2;

public final class KeypadBinding implements f_2 {
    @NonNull public final ConstraintLayout root;
    @NonNull public final View divider;
    @NonNull public final RoundKeyView keyOne;
    @NonNull public final RoundKeyView keyTwo;
    @NonNull public final RoundKeyView keyThree;
    @NonNull public final RoundKeyView keyFour;
    @NonNull public final RoundKeyView keyFive;
    @NonNull public final RoundKeyView keySix;
    @NonNull public final RoundKeyView keySeven;
    @NonNull public final RoundKeyView keyEight;
    @NonNull public final RoundKeyView keyNine;
    @NonNull public final RoundKeyView keyTen;

    public KeypadBinding(@NonNull final ConstraintLayout root, @NonNull final View divider, @NonNull final RoundKeyView keyOne, @NonNull final RoundKeyView keyTwo, @NonNull final RoundKeyView keyThree, @NonNull final RoundKeyView keyFour, @NonNull final RoundKeyView keyFive, @NonNull final RoundKeyView keySix, @NonNull final RoundKeyView keySeven, @NonNull final RoundKeyView keyEight, @NonNull final RoundKeyView keyNine, @NonNull final RoundKeyView keyTen, @NonNull final RoundKeyView keyEleven, @NonNull final RoundKeyView keyTwelve) {
        this.root = root;
        this.divider = divider;
        this.keyOne = keyOne;
        this.keyTwo = keyTwo;
        this.keyThree = keyThree;
        this.keyFour = keyFour;
        this.keyFive = keyFive;
        this.keySix = keySix;
        this.keySeven = keySeven;
        this.keyEight = keyEight;
        this.keyNine = keyNine;
        this.keyTen = keyTen;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
