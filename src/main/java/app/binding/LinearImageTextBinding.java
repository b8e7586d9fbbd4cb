/*
 * Binds a LinearLayout row holding an icon ImageView and title and subtitle TextViews. The
 * constructor stores them, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearImageTextBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;

    /**
     * title and subtitle share a type, so their argument order decides which field gets which
     * view.
     */
    public LinearImageTextBinding(@NonNull final LinearLayout root, @NonNull final ImageView icon, @NonNull final TextView title, @NonNull final TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
