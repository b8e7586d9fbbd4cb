/*
 * Drives a WebView's page lifecycle and network hooks for the hosting BrowserFragment. Resource
 * loads refresh the activity's navigation buttons. Each page start clears the playlist, and when
 * the URL changes it also clears the download queue and caches. Each page finish runs the start
 * logic again and then posts one deferred runnable, replacing any earlier one held in
 * pendingReload. Every intercepted request may get a stored header added and is handed to an
 * AdSdkTask; if its URL contains none of the markers and its method matches, it also goes to a
 * WebRequestTask.
 */
package app.browser

import app.logging.Logger2
import android.annotation.TargetApi
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.BrowserFragment
import text.Strings as StringDecoder
import app.media3.AppExecutor
import ads.webview.AdSdkTask
import util.StringUtils
import app.remote.worker.ActionClickListener
import app.remote.worker.WebRequestTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.BrowserActivity

/**
 * hostFragment may be null; methods here check it before use, but owner and the snackbar path
 * dereference it with !! and throw when it is null.
 */
class BrowserWebViewClient(@JvmField val webView: WebView?, val hostFragment: BrowserFragment?) : WebViewClient() {
    @JvmField var pageUrl: String? = null
    /**
     * Compared with each new page URL to decide whether queued downloads and caches are cleared.
     */
    @JvmField var lastUrl: String? = null
    val executor: ExecutorService
    val requestedUrls: HashSet<String>
    /**
     * Holds the runnable last posted from onPageFinished so a later finish can remove it from the
     * WebView's queue before posting a replacement, keeping at most one pending.
     */
    var pendingReload: Runnable? = null

    /**
     * Non-null view of hostFragment; throws a NullPointerException when no fragment was given.
     */
    val owner: BrowserFragment
        get() = hostFragment!!

    init {
        this.executor = Executors.newFixedThreadPool(4)
        this.requestedUrls = HashSet<String>()
    }

    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        val webView: WebView? = this.webView
        if (webView != null && hostFragment != null) {
            // Only a BrowserActivity host gets button updates: refresh follows canGoBack, forward
            // follows canGoForward and back is always enabled.
            if (hostFragment.activity is BrowserActivity) {
                (hostFragment.activity as BrowserActivity).setRefreshEnabled(webView.canGoBack())
                (hostFragment.activity as BrowserActivity).setForwardEnabled(webView.canGoForward())
                (hostFragment.activity as BrowserActivity).setBackEnabled(true)
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Reruns the page-start work (playlist clear, URL comparison, title update) with no
        // favicon before the deferred work below.
        onPageStarted(view, url, null)
        val pending: String? = SharedValues.pendingUrl
        val webView = this.webView
        // A pending URL in SharedValues takes precedence over a pending title, and if neither is
        // set nothing is posted; url must be non-null here when pendingUrl is set, or !! throws.
        if (pending != null && url!!.contains(StringDecoder.lookup("", ""))) {
            val existing = pendingReload
            // Cancels a runnable from an earlier finish that has not run yet.
            if (existing != null) {
                webView!!.removeCallbacks(existing)
            }
            pendingReload = androidx.activity.f_2(this, 24)
            // Even a zero delay goes through the WebView's message queue, so the runnable runs on
            // the UI thread after this callback returns.
            webView!!.postDelayed(pendingReload, 0L)
        } else if (SharedValues.pendingTitle != null) {
            val existing2 = pendingReload
            if (existing2 != null) {
                webView!!.removeCallbacks(existing2)
            }
            pendingReload = androidx.activity.OJ_2(this, 20)
            webView!!.postDelayed(pendingReload, 0L)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        view!!.title
        val playlistManager = PlaylistManager.instance
        // Locks on the singleton so the clear does not interleave with other code synchronizing on
        // the same instance.
        synchronized(playlistManager) {
            playlistManager.items.clear()
        }
        // Clearing happens only when a previous URL is known and differs from the new one, after
        // which the new URL is recorded; a reload of the same URL keeps the queue and caches.
        if (lastUrl != null && lastUrl != url) {
            // Logs the queue's item count before it is cleared.
            Logger2.log(StringDecoder.lookup("", "") + DownloadQueue.getInstance().itemCount)
            DownloadQueue.getInstance().clearItems()
            CacheRegistry.getInstance().clearCaches()
            lastUrl = url
        }
        // The title bar shows the raw URL, except for URLs containing a marker string and for
        // hosts that are not a BrowserActivity.
        if (hostFragment != null && hostFragment.activity is BrowserActivity && url != null && !url.contains(StringDecoder.lookup("", ""))) {
            (hostFragment.activity as BrowserActivity).setTitleText(url)
        }
    }

    /**
     * WebView calls this off the UI thread, so the tasks below are handed to AppExecutor.runOnMain
     * instead of running here; the superclass result is always returned, leaving the load itself
     * to the WebView.
     */
    @TargetApi(21)
    public override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url: String = request.getUrl().toString()
        val headers = request.getRequestHeaders()
        val authKey: String = StringDecoder.lookup("", "")

        val matcher: WebScraper = WebScraper.instance
        // The header is filled only when absent, from a JSON string stored in preferences;
        // optString yields an empty string for a missing field, so token is then "" rather than
        // null and an empty header is still added.
        if (headers != null && !headers.containsKey(authKey)) {
            var token: String? = null
            try {
                val prefsKey: String = StringDecoder.lookup("", "")
                val pref: SharedPreferences? = AppPreferences.getPreferences()
                val json =
                    if (pref != null) pref.getString(prefsKey, "") else ""
                if (!TextUtils.isEmpty(json)) {
                    token = JSONObject(json).optString(authKey)
                }
            } catch (e: JSONException) {
                // Malformed stored JSON is logged and the request continues without the header.
                e.printStackTrace()
            }
            if (token != null) {
                // Writes into the map from getRequestHeaders, and that same map object is passed
                // to both tasks below.
                headers.put(authKey, token)
            }
        }
        val appExecutor = AppExecutor.instance
        // Every request reaches the AdSdkTask, whether or not it matches a marker below.
        appExecutor.runOnMain(AdSdkTask(1, url, this, view, headers))

        var matches = false

        // The request is only fetched again when its URL matches none of these markers
        val patterns = listOf(
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", ""),
            StringDecoder.lookup("", "")
        )

        for (pattern in patterns) {
            // Stops at the first marker found; for example, a URL containing the third marker sets
            // matches and the remaining ten are never checked.
            if (StringUtils.containsText(url, pattern, false)) {
                matches = true
                break
            }
        }
        if (!matches) {
            // Only unmatched requests whose method equals the looked-up string are sent on as a
            // WebRequestTask; all others pass straight through.
            if (StringDecoder.lookup("", "") == request.getMethod()) {
                appExecutor.runOnMain(
                    WebRequestTask(
                        view,
                        url,
                        headers,
                        this
                    )
                )
            }
        }


        return super.shouldInterceptRequest(
            view,
            request
        )
    }

    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError
    ) {
        if (hostFragment != null) {
            hostFragment.isActive()
        }
    }


    override fun shouldOverrideUrlLoading(view: WebView?, str: String?): Boolean {
        return super.shouldOverrideUrlLoading(view, str)
    }

    /**
     * Requests with a null URL, or whose URL starts with the looked-up prefix, are left alone; for
     * any other URL, when the feature flag is on, the load is stopped and a snackbar is shown
     * whose action carries the request.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (!(request == null || request.getUrl() == null || request.getUrl().toString()
                .startsWith(
                    StringDecoder.lookup(
                        "",
                        ""
                    )
                ))
        ) {
            if (AppFlags.instance.featureEnabled) {
                view!!.stopLoading()
                SnackbarHelper.showSnackbar(
                    hostFragment,
                    hostFragment!!.resources.getString(R.string.noWebDownload),
                    ActionClickListener(2, this, request)
                )
            }
        }
        // Returns the superclass result even after stopLoading, so the decision to override stays
        // with the default behaviour.
        return super.shouldOverrideUrlLoading(view, request)
    }

    companion object {
        /** The request flags read before a request is handled: none are set. */
        @JvmField
        var flags = 0
    }
}
