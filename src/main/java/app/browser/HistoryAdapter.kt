package app.browser

import app.media3.AppExecutor
import app.media3.DefaultMediaItem
import java.util.Vector

/** Puts the sources a page's playlist yielded into the browser's found-media queue, on the main thread. */
class HistoryAdapter : UrlListener {
    override fun deliverVideos(videos: Vector<DefaultMediaItem>?) {
        if (videos.isNullOrEmpty()) return
        AppExecutor.INSTANCE.runOnMain { DownloadQueue.getInstance().addItems(videos) }
    }
}
