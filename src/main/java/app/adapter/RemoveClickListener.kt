/*
 * Deletes a tapped playlist entry, whose MediaItem is the view's tag, from both the shared
 * PlaylistManager queue and the adapter's own list. The first queue entry with the same URL is
 * removed and the current index is adjusted. Then the list is redrawn and the callback notified.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import app.media3.PlaylistManager
import app.util2.ClickListener
import smart.tv.remote.control.roku.cast.MediaItem

class RemoveClickListener(adapter: ListAdapterState) : ClickListener() {

    @JvmField
    val adapter: ListAdapterState

    init {
        this.adapter = adapter
    }

    override fun onSingleClick(view: View) {
        val tag = view.getTag()
        if (tag != null) {
            val item = tag as MediaItem
            val playlistManager = PlaylistManager.instance
            val url = item.url
            val items = playlistManager.queue
            val iterator = items.iterator()
            var mediaItem: MediaItem? = null
            while (true) {
                if (iterator.hasNext()) {
                    val newItem = iterator.next()
                    // TextUtils.equals treats two null URLs as equal, so an item without a URL
                    // matches the first queue entry without one.
                    if (TextUtils.equals(newItem.url, url)) {
                        mediaItem = newItem
                        break
                    }
                    continue
                }
                break
            }
            if (mediaItem != null) {
                items.remove(mediaItem)
                val currentItem = playlistManager.current
                // Removing the playing entry steps the index back by one, e.g. from 2 to 1;
                // otherwise the current item is handed to syncPosition.
                if (currentItem != null && TextUtils.equals(currentItem.url,
                        mediaItem.url)
                ) {
                    playlistManager.currentIndex--
                } else {
                    playlistManager.syncPosition(playlistManager.current)
                }
            }
            val adapter = this.adapter
            adapter.mediaItems.remove(item)
            adapter.notifyDataSetChanged()
            adapter.callback.onListChanged()
        }
    }

}
