package app.vimeo

import app.browser.CacheRegistry
import app.browser.UrlListener
import app.media3.AppExecutor
import app.media3.DefaultMediaItem
import java.util.Vector

/** Resolves one media address of a page (an HLS playlist or a plain stream) into its sources, each collected once. */
class ActionHandler : SourceResolver {

    @JvmField
    var title: String? = null

    var label: String?
        get() = title
        set(value) {
            title = value
        }

    @JvmField
    val cache = Vector<DefaultMediaItem>()

    val action: Vector<DefaultMediaItem>
        get() = cache

    fun hasSource(url: String?): Boolean = cache.any { it.url == url }

    fun addSource(referer: String?, item: DefaultMediaItem) {
        if (!hasSource(item.url)) cache.add(item)
    }

    override fun resolve(config: CacheRegistry.CacheConfig, listener: UrlListener) {
        handle(null, config.label, config.params, listener)
    }

    fun handle(userAgent: String?, url: String?, headers: Map<String, String>?, listener: UrlListener?) {
        if (url.isNullOrEmpty()) return
        val requestHeaders = HashMap<String, String>()
        if (headers != null) requestHeaders.putAll(headers)
        if (!userAgent.isNullOrEmpty()) requestHeaders["User-Agent"] = userAgent
        AppExecutor.INSTANCE.runInBackground(PlaylistFetcher(this, requestHeaders, url, requestHeaders["Referer"], listener))
    }
}
