package handlers

import android.net.Uri
import adapter.ChannelAdapter
import androidx.fragment.app.FragmentActivity
import app.browser.ItemOpener
import app.browser.PageRecord
import app.dispatch.ListenerAdapter
import app.media3.DefaultMediaItem

/** Item taps of the IPTV screens; kind 11: a channel of the M3U list is opened for casting. */
class ItemClickHandler(val target: Any, val kind: Int) : ChannelAdapter.OnItemClickListener {

    override fun onItemClick(record: PageRecord, position: Int) {
        when (kind) {
            11 -> {
                val activity = target as FragmentActivity
                val stream = record.query
                if (stream.isEmpty()) return
                val item = DefaultMediaItem()
                item.title = record.title ?: stream
                item.url = stream
                item.host = Uri.parse(stream).host ?: ""
                ItemOpener(activity, ListenerAdapter(activity, 9)).handleItem(item)
            }
        }
    }
}
