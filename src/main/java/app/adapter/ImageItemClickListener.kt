/*
 * Handles a click on an ImageAdapter row. At click time it reads the holder's current position
 * and, if the adapter accepts it and an itemListener is set, forwards that item and position.
 */
package app.adapter

import android.view.View
import app.remote.base.BindingViewHolder
import app.binding.ImageTextBinding
import app.util2.ClickListener

class ImageItemClickListener(
    val holder: BindingViewHolder<ImageTextBinding>,
    val adapter: ImageAdapter
) : ClickListener() {
    override fun onViewClick(view: View) {
        val position = holder.getAdapterPosition()
        if (adapter.isValidPosition(position)) {
            val itemListener = adapter.itemListener
            if (itemListener != null) {
                itemListener.onItemClick(adapter.getItem(position), position)
            }
        }
    }
}
