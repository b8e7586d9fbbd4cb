/*
 * Click handler for one SelectableItemAdapter row that forwards taps on rows not already selected
 * to the adapter's itemListener, passing the item at the row's current position and that position.
 */
package app.adapter;

import android.view.View;

import model.ListItem;
import app.remote.base.BindingViewHolder;
import app.util2.ClickListener;

public final class ItemClickListener extends ClickListener {
    public final SelectableItemAdapter adapter;
    public final ListItem item;
    public final BindingViewHolder holder;

    public ItemClickListener(SelectableItemAdapter adapter, ListItem listItem, BindingViewHolder bindingViewHolder) {
        this.adapter = adapter;
        item = listItem;
        holder = bindingViewHolder;
    }

    @Override
    public final void onViewClick(View view) {
        // Tapping the item that is already chosen does nothing, so the listener hears only about
        // changes.
        if (item.selected){
            return;
        }
        if (adapter.itemListener != null) {
            // Read at click time, not bind time, so moves since binding count; isValidPosition is
            // checked first because getAdapterPosition can return NO_POSITION (-1).
            int pos = holder.getAdapterPosition();
            if (adapter.isValidPosition(pos)) {
                adapter.itemListener.onItemClick((ListItem) adapter.getItem(pos), pos);
            }
        }
    }
}
