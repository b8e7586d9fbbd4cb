/*
 * Click handler for an image in an adapter row that reports the row's current item to the
 * adapter's imageListener.
 */
package app.remote.base;

import android.view.View;
import android.widget.ImageView;

import app.util2.ClickListener;

public final class ImageClickListener extends ClickListener
{
    public final BaseAdapter2 adapter;
    public final BindingViewHolder holder;
    public final View imageView;

    public ImageClickListener(BaseAdapter2 adapter, BindingViewHolder holder, ImageView imageView)
    {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v)
    {
        // The position is read at click time, and the stored imageView is passed on rather than
        // the clicked view v.
        int position = holder.getAdapterPosition();
        if(adapter.imageListener != null && adapter.isValidPosition(position))
        {
            adapter.imageListener.onImageClick(this.imageView, adapter.getItem(position));
        }
    }
}
