package app.browser

import android.text.TextUtils
import app.media3.DefaultMediaItem
import app.media3.ParcelableMedia
import java.util.Vector

class CrunchyDataMerger(
    val entries: Vector<DefaultMediaItem>,
    val duration: Long?,
    val assets: ArrayList<ParcelableMedia?>
) {
    /**
     * Sets the duration on every entry, appends the assets an entry does not hold yet
     * (matched by title) and queues the entries.
     */
    fun merge() {
        for (item: DefaultMediaItem in entries) {
            if (duration != null) {
                item.duration = duration
            }
            l1@ for (asset: ParcelableMedia? in assets) {
                if (asset == null) {
                    continue@l1
                }
                for (playlistItem in item.items) {
                    if (TextUtils.equals((playlistItem as ParcelableMedia?)!!.title, asset.title)) {
                        continue@l1
                    }
                }
                item.items.add(asset)
            }
        }
        DownloadQueue.getInstance().addItems(entries)
    }
}
