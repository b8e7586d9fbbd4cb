package androidx.fragment.app

import app.browser.DownloadQueue
import app.media3.DefaultMediaItem
import smart.tv.remote.control.roku.cast.PlaylistUtils
import smart.tv.remote.control.roku.fragments.AudioFragment
import java.util.Vector

/**
 * App work posted to the UI thread, chosen by [kind] (an R8-merged lambda of the app, not a library class).
 * - 26: the MediaStore's videos by folder go to the callback (run on a worker thread).
 * - 27, 28: the videos found on the browser's page, or its playlist's, join the download list.
 * - 29: AudioFragment's search for cast devices found none: its empty view shows, the loading dialog goes.
 */
class tb_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            26 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (List<app.media3.Playlist>) -> Unit
                callback(PlaylistUtils.readFolders(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
            }

            27 -> {
                @Suppress("UNCHECKED_CAST")
                val videos = target as Vector<DefaultMediaItem>?
                if (videos != null && videos.isNotEmpty()) {
                    DownloadQueue.getInstance().addItems(videos)
                }
            }

            28 -> {
                val manager = target as app.browser.PlaylistManager
                val entries = synchronized(manager) { ArrayList(manager.items) }
                val videos = Vector<DefaultMediaItem>()
                for (entry in entries) {
                    if (entry.videos == null) continue
                    val typed = Vector<Any?>()
                    val untyped = Vector<Any?>()
                    app.browser.PlaylistManager.splitByType(entry, typed, untyped)
                    for (item in typed + untyped) if (item is DefaultMediaItem) videos.add(item)
                }
                if (videos.isNotEmpty()) {
                    DownloadQueue.getInstance().addItems(videos)
                }
            }

            29 -> {
                val fragment = target as AudioFragment
                fragment.updateEmptyView()
                fragment.dismissLoadingDialog()
            }

            else -> throw IllegalArgumentException("tb_2 kind $kind")
        }
    }
}
