/*
 * Holds direct references to the views of one layout whose root is a ConstraintLayout holding a
 * RecyclerView, two image views and two plain views, so callers can reach them without repeated
 * lookups. The constructor only stores the references it is given; nothing here inflates, looks up
 * or checks the views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CacheEntry implements ViewBinding
{
    public final ConstraintLayout rootView;
    
    public final RecyclerView listView;

    public final AppCompatImageView coverImage;

    public final AppCompatImageView thumbImage;

    public final View dividerView;

    public final View footerView;

    public CacheEntry(final ConstraintLayout rootView, final RecyclerView listView, final AppCompatImageView coverImage, final AppCompatImageView thumbImage, final View dividerView, final View footerView) {
        this.rootView = rootView;
        this.listView = listView;
        this.coverImage = coverImage;
        this.thumbImage = thumbImage;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }
    
    /**
     * Meets the ViewBinding contract by handing back the root that was passed to the constructor,
     * unchanged.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
