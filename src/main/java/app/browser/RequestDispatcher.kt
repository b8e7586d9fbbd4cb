/*
 * Receives delivered videos and merges them with P and SITES through CrunchyDataMerger on the IO
 * dispatcher.
 */
package app.browser

import app.media3.DefaultMediaItem
import app.media3.ParcelableMedia
import java.util.Vector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestDispatcher(private val P: Long?, private val SITES: ArrayList<ParcelableMedia?>) : UrlListener {
    /**
     * A null vector ends the coroutine without merging; each call launches in a new scope tied to
     * no lifecycle.
     */
    override fun deliverVideos(vAll: Vector<DefaultMediaItem>?) {
        CoroutineScope(Dispatchers.IO).launch {
            CrunchyDataMerger(vAll ?: return@launch, P, SITES).merge()
        }
    }
}
