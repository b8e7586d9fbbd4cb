package androidx.fragment.app

import app.browser.DownloadQueue
import app.media3.DefaultMediaItem
import smart.tv.remote.control.roku.cast.PlaylistUtils
import smart.tv.remote.control.roku.fragments.AudioFragment
import java.util.Vector

/**
 * App work posted to the UI thread, chosen by [kind] (an R8-merged lambda of the app, not a library class).
 * - 26: PlaylistUtils.runAsync (CastsFragment's video pages, on a worker thread): the MediaStore's
 *   videos by folder go to the callback.
 * - 27: BusListDispatcher.deliverVideos: the videos found on the page join the download list.
 * - 28: PlaylistManager.add: the videos of the page's playlist entries, sorted and split by
 *   [app.browser.PlaylistManager.splitByType], join the download list.
 * - 29: the search for cast devices of AudioFragment found none: its empty view shows and the
 *   loading dialog goes away.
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
