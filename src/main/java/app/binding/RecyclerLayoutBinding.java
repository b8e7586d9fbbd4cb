/*
 * Ties a ConstraintLayout root to a RecyclerView, a linear container, two images and a nested
 * SingleLinearBinding for the header. Keeping the nested binding object lets callers reach the
 * header through headerBinding rather than a separate lookup; all references are fixed at
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {

    public final LinearLayout listContainer;
    public final ImageView iconImage;
    public final ImageView emptyImage;
    public final SingleLinearBinding headerBinding;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    public RecyclerLayoutBinding(ConstraintLayout root, ImageView icon, LinearLayout container,
                                 SingleLinearBinding header, ImageView emptyIcon, RecyclerView list) {
        this.rootView = root;
        this.iconImage = icon;
        this.listContainer = container;
        this.headerBinding = header;
        this.emptyImage = emptyIcon;
        this.recyclerView = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
