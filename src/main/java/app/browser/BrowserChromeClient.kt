/*
 * Drives the page's WebView from the browser side. A popup request gets a detached WebView whose
 * page starts are either offered in a snackbar, when the AppFlags feature is on, or loaded
 * straight into the main WebView. All JavaScript alerts, confirms and prompts are cancelled. Load
 * progress is copied to the hosting BrowserActivity's progress bar. Each received title records
 * the host and a history entry, updates the title text, clears caches and may queue a background
 * URL fetch or a single reload, with lastUrl holding state between calls.
 */
package app.browser

import android.graphics.Bitmap
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.logging.Logger2 as Logger
import app.media3.AppExecutor
import app.media3.extractHost
import app.browser.UrlSets.visitedUrls
import app.remote.worker.ActionClickListener
import app.ui.BrowserFragment
import java.util.regex.Pattern
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.BrowserActivity

class BrowserChromeClient(private val mWebView: WebView, private val activity: BrowserFragment) :
    WebChromeClient() {

    /**
     * Last URL that onReceivedTitle reloaded; a reload fires onReceivedTitle again, and this
     * comparison stops the same URL from being reloaded in a loop.
     */
    private var lastUrl: String? = null

    val fragment: BrowserFragment
        get() = activity

    /** The page's web view, where a link picked in a new window is opened. */
    val webView: WebView
        get() = mWebView

    /**
     * Filling the transport and returning true tells WebView a window was made; newWebView is not
     * added to any layout here and serves only to catch the popup's URLs.
     */
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val newWebView = WebView(activity.requireActivity())
        newWebView.webViewClient = object : WebViewClient() {
            // Runs for every page start in the popup, redirects included, so one popup can show
            // several snackbars or trigger several loads into the main view.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                if (AppFlags.getInstance().featureEnabled) {
                    try {
                        SnackbarHelper.showSnackbar(
                            activity,
                            activity.resources.getString(R.string.capture_message),
                            ActionClickListener(1, this@BrowserChromeClient, url)
                        )
                    } catch (ignored: Exception) {
                        // If the snackbar fails, the error is only printed and that URL is neither
                        // offered nor loaded.
                        ignored.printStackTrace()
                    }
                } else {
                    if (url != null) mWebView.loadUrl(url)
                }
            }
        }
        // With a null message or a null obj, nothing is sent, yet true is still returned.
        if (resultMsg != null) {
            val obj = resultMsg.obj
            if (obj != null) {
                (obj as WebView.WebViewTransport).webView = newWebView
                resultMsg.sendToTarget()
            }
        }
        return true
    }

    /**
     * Cancelling makes the script see a dismissed alert; returning true keeps WebView from showing
     * its own dialog. The two overrides below do the same, so confirm yields false and prompt
     * yields null.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        result.cancel()
        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        result.cancel()
        return true
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        result.cancel()
        return true
    }

    /**
     * Only acts when the fragment's activity is a BrowserActivity with a non-null progressBar; the
     * bar is visible below 95 and hidden from 95 up, e.g. 94 shows it and 95 hides it.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (activity.activity is BrowserActivity) {
            val mPb: ProgressBar = (activity.activity as BrowserActivity).progressBar ?: return
            mPb.progress = newProgress
            if (newProgress < 95) {
                mPb.visibility = View.VISIBLE
            } else {
                mPb.visibility = View.GONE
            }
        }

    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)

        // The host is added only when it is absent, so each host is stored once.
        val host = view.url.extractHost()
        if (host != null && !visitedUrls.contains(host)) {
            visitedUrls.add(host)
        }

        //Saving visited records
        val entry = MediaEntry()
        entry.name = view.title
        entry.url = view.url
        // History is written on a new thread only when the cache has a dbHelper, and this happens
        // before the null checks below, so name or url may be null.
        val cache = RecentCache.getInstance()
        if (cache.dbHelper != null) {
            val message = "" + "" + DT.Ui_2.t6g("", "") + entry.name
            DT.Ui_2.t6g("", "")
            Thread(RecordSaveTask(cache, entry)).start()
        }
        // From here on, view.url and title are both non-null.
        if (view.url == null || title == null) return
        // URLs containing this string stop here, so they get no title update, cache clearing or
        // queue changes.
        if (view.url != null && view.url!!.contains(DT.Ui_2.t6g("", ""))) {
            return
        }


        if (activity.activity is BrowserActivity) {
            (activity.activity as BrowserActivity).setTitleText(view.url)
        }

        // Caches are cleared on every titled page that gets this far.
        CacheRegistry.getInstance().clearCaches()
        val newLoadUrl = view.url
        // Non-matching URLs drop to the else branch and only empty the download queue. For a
        // match, name stays the URL if it also matches the second regex; otherwise group 2 of the
        // first find is formatted into a name, or name becomes null when nothing is found.
        if (view.url!!.matches(DT.Ui_2.t6g("", "").toRegex())) {
            var name: String? = view.url
            val codes: List<Int> = FormatFilter.codes
            val regex = DT.Ui_2.t6g("", "").toRegex()
            val neoPattern: Pattern = Pattern.compile(DT.Ui_2.t6g("", ""))
            val matcher = neoPattern.matcher(name!!)
            if (!name.matches(regex)) {
                name = if (matcher.find()) String.format(DT.Ui_2.t6g("", ""), matcher.group(2)) else null
            }

            // Work happens only when the label changes, so a repeated title for the same page
            // leaves the queue alone; a change empties the queue before the new fetch starts.
            if (FormatFilter.defaultLabel != name) {
                DownloadQueue.getInstance().clearItems()
                FormatFilter.defaultLabel = name
                if (name != null) {
                    name.substring(name.indexOf(DT.Ui_2.t6g("", "")) + 1)
                    Logger.log(DT.Ui_2.t6g("", ""))
                    AppExecutor.getInstance().runInBackground(UrlFetchTask(name))
                }
            }
        } else
            DownloadQueue.getInstance().clearItems()


        // A reload happens once per distinct URL containing this string, and lastUrl moves only
        // when a reload is issued.
        if (!TextUtils.equals(lastUrl, newLoadUrl)) {
            if (newLoadUrl!!.contains(DT.Ui_2.t6g("", ""))) {
                view.reload()
                lastUrl = newLoadUrl
            }
        }
    }
}
