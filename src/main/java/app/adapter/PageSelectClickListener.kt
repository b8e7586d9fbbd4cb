/*
 * Marks a tapped row as the selection of an IconSelectAdapter, storing its position and reporting
 * it to the adapter's optional listener.
 */
package app.adapter

import android.view.View
import app.binding.CheckItemBinding
import app.remote.base.BindingViewHolder
import app.util2.ClickListener

class PageSelectClickListener(holder: BindingViewHolder<CheckItemBinding>,
                              adapter: IconSelectAdapter) : ClickListener() {

    @JvmField
    val holder: BindingViewHolder<CheckItemBinding>
    @JvmField
    val adapter: IconSelectAdapter

    init {
        this.holder = holder
        this.adapter = adapter
    }

    override fun onSingleClick(view: View) {
        // Read at click time so the row's current place is used; it can be
        // RecyclerView.NO_POSITION (-1) if the row is no longer bound.
        val position = holder.adapterPosition
        val selectAdapter = this.adapter
        selectAdapter.position = position
        val listener = selectAdapter.listener
        listener?.onSelected(position)
    }

}
