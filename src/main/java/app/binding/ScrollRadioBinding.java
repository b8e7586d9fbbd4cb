/*
 * Binds a NestedScrollView root and the views inside it: an icon, three RadioButtons, a
 * RadioGroup, a Button and a RecyclerView. The constructor only stores them. getRoot returns the
 * scroll view itself, not the content inside it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollRadioBinding implements ViewBinding {
    @NonNull public final NestedScrollView root;
    @NonNull public final ImageView icon;
    @NonNull public final RadioButton radioOne;
    @NonNull public final RadioButton radioTwo;
    @NonNull public final Button button;
    @NonNull public final RecyclerView list;
    /**
     * In field order radioThree is kept apart from radioOne and radioTwo, matching the
     * constructor's parameter order.
     */
    @NonNull public final RadioButton radioThree;
    @NonNull public final RadioGroup group;

    /**
     * Positional, so the three RadioButton arguments can be swapped without a compile error.
     */
    public ScrollRadioBinding(@NonNull final NestedScrollView root, @NonNull final ImageView icon, @NonNull final RadioButton radioOne, @NonNull final RadioButton radioTwo, @NonNull final Button button, @NonNull final RecyclerView list, @NonNull final RadioButton radioThree, @NonNull final RadioGroup group) {
        this.root = root;
        this.icon = icon;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.button = button;
        this.list = list;
        this.radioThree = radioThree;
        this.group = group;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
