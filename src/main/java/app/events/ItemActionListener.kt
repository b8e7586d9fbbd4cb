package app.events

import android.view.View
import app.binding.ImageTextBinding
import app.connect.DeviceInfo
import app.remote.base.BaseAdapter2
import app.ui.ChannelFragment
import app.ui.ToggleFavoriteAction

/** The favourite mark's click of a list row, by screen [kind]; 13: a channel joins or leaves the favourites. */
class ItemActionListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : BaseAdapter2.OnImageClickListener<ImageTextBinding, DeviceInfo> {

    override fun onImageClick(view: View, item: Any?) {
        when (kind) {
            13 -> {
                val channel = item as DeviceInfo? ?: return
                ToggleFavoriteAction(target as ChannelFragment, channel).invoke()
            }
        }
    }
}
