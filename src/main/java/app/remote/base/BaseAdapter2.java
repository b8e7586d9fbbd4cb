/*
 * Base RecyclerView adapter that keeps its own item list and leaves holder creation to subclasses
 * through createViewHolder. Positions pass through isValidPosition before items are read. Click
 * listeners read the holder's adapter position at click time, so a stale or unbound holder never
 * reaches itemListener.
 */
package app.remote.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.ClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter2<T, B extends androidx.viewbinding.ViewBinding> extends RecyclerView.Adapter<BindingViewHolder>
{
    public final ArrayList<T> items = new ArrayList<>();
    public OnItemClickListener<?, ?> itemListener;
    public OnImageClickListener<B, T> imageListener;

    /**
     * Replaces the contents rather than the list object, which stays owned by the adapter. A null
     * or empty argument leaves the adapter empty, and notifyDataSetChanged redraws every row.
     */
    public void setItems(List<T> newItems)
    {
        this.items.clear();

        if(!(newItems == null || newItems.isEmpty()))
        {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    /**
     * Returns null for out-of-range positions, such as -1 for a holder that is no longer bound.
     */
    public final T getItem(int position)
    {
        return isValidPosition(position) ? items.get(position) : null;
    }

    public final boolean isValidPosition(int position)
    {
        return position >= 0 && position < items.size();
    }

    @Override
    public final BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent);
    }

    public abstract BindingViewHolder createViewHolder(ViewGroup parent);

    @Override
    public final void onViewRecycled(BindingViewHolder holder)
    {
        super.onViewRecycled(holder);
    }

    public final void attachClickListener(BindingViewHolder<B> holder)
    {
        holder.itemView.setOnClickListener(new ClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                // Read at click time so that moves made since binding are reflected.
                int position = holder.getAdapterPosition();
                if(itemListener != null && isValidPosition(position))
                {
                    itemListener.onItemClick(getItem(position), position);
                }

            }
        });
    }

    public interface OnItemClickListener<B extends androidx.viewbinding.ViewBinding, T>
    {
        void onItemClick(Object item, int position);
    }

    public interface OnImageClickListener<B extends androidx.viewbinding.ViewBinding, T>
    {
        void onImageClick(View view, Object item);
    }

}
