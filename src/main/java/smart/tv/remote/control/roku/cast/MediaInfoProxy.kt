/*
 * Wraps a MediaItem so that casting uses a URL on the phone's local IP address instead of the
 * item's own source. Most getters forward to delegate. getUrl derives a key with encodePath,
 * queues the key against the real source in PendingQueue, registers this proxy in MediaRegistry
 * under that key, and returns buildProxyUrl(key). getSubtitleInfo does the same for subtitles,
 * without the registry, unless their URL already carries the decoded prefix. Each getUrl call
 * registers again, and keys built from the current time differ on every call.
 */
package smart.tv.remote.control.roku.cast

import app.browser.PlaybackInfo
import com.connectsdk.core.SubtitleInfo
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import app.media3.IoHashUtils
import app.media3.MediaItem
import app.media3.MediaRegistry
import app.media3.VideoEntry
import app.device2.NetworkUtils
import smart.tv.remote.control.roku.base.BaseApp
import text.Strings

/**
 * delegate is the wrapped item; copy() hands back this same delegate, not a new proxy.
 */
class MediaInfoProxy(@JvmField val delegate: MediaItem) :
    MediaItem {


    companion object {
        // Builds the proxy key for a path: existing files keep their file name after the hashed directory.
        @JvmStatic
        fun encodePath(path: String?): String? {
            var dirPath: String? = null
            // Null in gives null out.
            if (path == null) return null
            val file = File(path)
            // Only a path that names an existing local file keeps its last segment; anything else,
            // such as a remote URL, becomes the decoded prefix plus the hash of the whole string.
            if (file.exists()) {
                val idx = path.lastIndexOf(Strings.decode("", ""))

                var relativePath = ""

                // idx > 0 leaves a separator at position 0 out, and a trailing separator gives an
                // empty relative part.
                if (idx > 0) {
                    relativePath = if (idx + 1 < path.length) path.substring(idx + 1) else ""
                }

                val prefix = Strings.decode("", "")
                // When the separator is absent, dirPath stays null and that null is what gets
                // hashed.
                val dirIdx = path.lastIndexOf(Strings.decode("", ""))
                if (dirIdx >= 0) {
                    dirPath = path.substring(0, dirIdx)
                }

                val hashKey = IoHashUtils.hashKey(dirPath)

                return prefix + hashKey + Strings.decode("", "") + relativePath
            }

            return Strings.decode("", "") + IoHashUtils.hashKey(path)
        }

        @JvmStatic
        fun buildProxyUrl(encoded: String?): String {
            // Looks up the local IP on every call; if the lookup throws UnknownHostException or
            // gives no address, ip stays null and a URL is still returned.
            val context = BaseApp.instance!!.applicationContext
            var ip: String? = null
            if (context != null) {
                var addr: InetAddress?
                try {
                    addr = NetworkUtils.getLocalIpAddress(context)
                } catch (e: UnknownHostException) {
                    e.printStackTrace()
                    addr = null
                }
                if (addr != null) ip = addr.hostAddress
            }

            // Joins, in order: the decoded prefix, the IP, a decoded separator, the fixed literal
            // 8895, and then the encoded key with nothing between them.
            return Strings.decode("", "") + ip + Strings.decode("", "") + "8895" + encoded
        }
    }

    override fun getCoverUrl(): String? {
        return delegate.getCoverUrl()
    }

    override fun getDescription(): String? {
        return delegate.getDescription()
    }

    override fun getDuration(): Long {
        return delegate.getDuration()
    }

    override fun setDuration(duration: Long) {
        delegate.setDuration(duration)
    }

    override fun getHeaders(): MutableMap<String?, String?>? {
        return delegate.getHeaders()
    }

    override fun getMediaType(): Int {
        return delegate.getMediaType()
    }

    override fun getPosition(): Long {
        return delegate.getPosition()
    }

    override fun setPosition(position: Long) {
        delegate.setPosition(position)
    }

    override fun getSubtitleInfo(): SubtitleInfo? {
        // A delegate without subtitles gets no proxy entry.
        val origin = delegate.getSubtitleInfo()
        if (origin == null) return null

        val url = Strings.decode("", "")
        val text = origin.getUrl()

        // Subtitle URLs with the decoded prefix are used as they are, with only the MIME type
        // replaced; all others are queued under their encodePath key and served through the proxy
        // URL.
        if (text != null && text.startsWith(url)) {
            return SubtitleInfo
                .Builder(origin.getUrl())
                .setLanguage(origin.getLanguage())
                .setLabel(origin.getLabel())
                .setMimeType(Strings.decode("", ""))
                .build()
        }

        val subKey = encodePath(origin.getUrl())
        // The third argument here is a decoded constant, where media entries pass the thumbnail
        // URL instead.
        PendingQueue.instance.addEntry(
            subKey,
            origin.getUrl(),
            Strings.decode("", "")
        )

        return SubtitleInfo
            .Builder(buildProxyUrl(subKey))
            .setLanguage(origin.getLanguage())
            .setLabel(origin.getLabel())
            .setMimeType(Strings.decode("", ""))
            .build()
    }

    override fun getThumbnailUrl(): String? {
        return delegate.getThumbnailUrl()
    }


    override fun getTitle(): String? {
        return delegate.getTitle()
    }

    override fun reset() {
    }

    // Registers the media with the local proxy and returns the proxy address.
    override fun getUrl(): String {
        if (delegate is PlaybackInfo) {
            val playbackInfo = delegate as PlaybackInfo
            // While seeking, the current time is appended before hashing, so every seek gets a new
            // key and a fresh queue entry for the same URL.
            if (playbackInfo.seeking) {
                val path = encodePath(playbackInfo.url + System.currentTimeMillis())
                PendingQueue.instance.addEntry(path, playbackInfo.url, delegate.getThumbnailUrl())
                MediaRegistry.instance.items[path] = this
                return buildProxyUrl(path)
            }

            // Non-seeking playback hashes the literal "null" plus the time, so the key never
            // depends on the URL, and the queued source gets a decoded prefix.
            val path2 = encodePath("null" + System.currentTimeMillis())
            PendingQueue.instance.addEntry(
                path2,
                Strings.decode("", "") + playbackInfo.url,
                delegate.getThumbnailUrl()
            )
            MediaRegistry.instance.items[path2] = this
            return buildProxyUrl(path2)
        }

        if (delegate is VideoEntry) {
            val videoEntry = delegate as VideoEntry
            val rotated = videoEntry.rotationInfo

            // Unrotated videos (no rotation info, or 0 degrees) are keyed by URL alone, so
            // repeated calls reuse one key; rotated videos add the time and get a new key on every
            // call.
            if (!(rotated != null && rotated.degrees != 0)) {
                val path = encodePath(delegate.getUrl())
                PendingQueue.instance.addEntry(path, delegate.getUrl(), delegate.getThumbnailUrl())
                MediaRegistry.instance.items[path] = this
                return buildProxyUrl(path)
            }

            val originPath = encodePath(videoEntry.url + System.currentTimeMillis())
            PendingQueue.instance.addEntry(originPath, delegate.getUrl(), delegate.getThumbnailUrl())
            MediaRegistry.instance.items[originPath] = this
            return buildProxyUrl(originPath)
        }
        // Any other item type is keyed by its URL alone, like an unrotated video.
        val path = encodePath(delegate.getUrl())
        PendingQueue.instance.addEntry(path, delegate.getUrl(), delegate.getThumbnailUrl())
        MediaRegistry.instance.items[path] = this
        return buildProxyUrl(path)
    }

    /**
     * Returns the unwrapped item, so the copy no longer goes through the proxy.
     */
    override fun copy(): MediaItem {
        return delegate
    }
}
