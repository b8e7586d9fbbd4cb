/*
 * Holds a RelativeLayout with an AppCompatImageView icon and two TextViews, label and value. The
 * constructor stores them, and getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

public final class RelativeImageTextBinding implements ViewBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final TextView label;
    @NonNull public final TextView value;

    /**
     * label and value share a type, so swapping them in the call would compile and show each text
     * in the other's place.
     */
    public RelativeImageTextBinding(@NonNull final RelativeLayout root, @NonNull final AppCompatImageView icon, @NonNull final TextView label, @NonNull final TextView value) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
