/*
 * Holds a constraint root with an image and a RecyclerView, stored without checks; getRoot returns
 * the root. Nothing here configures the list's adapter or layout manager.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {
    public final ImageView image;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public ImageListBinding(ConstraintLayout root, ImageView image, RecyclerView recyclerView) {
        this.root = root;
        this.image = image;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
