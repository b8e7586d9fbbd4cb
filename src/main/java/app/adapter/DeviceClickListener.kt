/*
 * Handles a click on a DeviceAdapter row. At click time it reads the holder's current adapter
 * position and, if the adapter accepts it, passes that device and position to the adapter's
 * itemListener.
 */
package app.adapter

import android.view.View
import app.binding.ImageTextPairBinding
import app.remote.base.BindingViewHolder
import app.util2.ClickListener
import com.connectsdk.device.ConnectableDevice

class DeviceClickListener(
    val holder: BindingViewHolder<ImageTextPairBinding>,
    val adapter: DeviceAdapter
) : ClickListener() {
    override fun onViewClick(view: View) {
        val position = holder.getAdapterPosition()
        if (adapter.isValidPosition(position)) {
            val item = adapter.getItem(position) as ConnectableDevice?
            adapter.itemListener!!.onItemClick(item, position)
        }
    }
}
