/*
 * Holds a constraint root with two images, image and thumbnail, and a RecyclerView. It only stores
 * references: the constructor does no null checks and sets nothing on the list.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageRecyclerBinding implements ViewBinding {
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final ImageView thumbnail;

    public ImageRecyclerBinding(ConstraintLayout root, ImageView image, ImageView thumbnail, RecyclerView recyclerView) {
        this.root = root;
        this.image = image;
        this.thumbnail = thumbnail;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
