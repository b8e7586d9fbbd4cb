/*
 * Standalone row click handler: it reads the holder's position when clicked and, if that position
 * is in range and a listener is set, passes the item and position to the adapter's itemListener.
 */
package app.remote.base;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
    public final BaseAdapter2 adapter;
    public final BindingViewHolder holder;

    public ItemClickListener(BaseAdapter2 adapter, BindingViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        int position = holder.getAdapterPosition();
        if(adapter.itemListener != null && adapter.isValidPosition(position))
        {
            adapter.itemListener.onItemClick(adapter.getItem(position), position);
        }
    }
}
