/*
 * Holder whose itemView is the binding's root, so adapters reach child views through the typed
 * binding field.
 */
package app.remote.base;

import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<B extends androidx.viewbinding.ViewBinding> extends RecyclerView.ViewHolder
{
    public final B binding;

    public BindingViewHolder(B binding)
    {
        super(binding.getRoot());
        this.binding = binding;
    }

    // Not meant to be used; always throws.
    public BindingViewHolder()
    {
        super(null);
        throw null;
    }
}
