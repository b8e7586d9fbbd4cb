/*
 * Binds a LinearLayout holding a title, an AppCompatImageView and a RecyclerView. The constructor
 * stores them, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearTextImageListBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView title;
    @NonNull public final AppCompatImageView icon;
    /**
     * The RecyclerView is exposed as is. Setting its adapter and layout manager is left to the
     * code holding the binding.
     */
    @NonNull public final RecyclerView list;

    public LinearTextImageListBinding(@NonNull final LinearLayout root, @NonNull final TextView title, @NonNull final AppCompatImageView icon, @NonNull final RecyclerView list) {
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
