/*
 * Holds a LinearLayout root with an icon, a title, a subtitle and five item TextViews. The
 * constructor sets them all once, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearSettingsBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;
    /**
     * The five item fields are separate rather than an array, so code that loops over them has to
     * list them itself.
     */
    @NonNull public final TextView itemOne;
    @NonNull public final TextView itemTwo;
    @NonNull public final TextView itemThree;
    @NonNull public final TextView itemFour;
    @NonNull public final TextView itemFive;

    /**
     * Takes eight child views after the root, all typed TextView except the icon, so their order
     * must match the fields.
     */
    public LinearSettingsBinding(@NonNull final LinearLayout root, @NonNull final ImageView icon, @NonNull final TextView title, @NonNull final TextView subtitle, @NonNull final TextView itemOne, @NonNull final TextView itemTwo, @NonNull final TextView itemThree, @NonNull final TextView itemFour, @NonNull final TextView itemFive) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.itemFive = itemFive;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
