package androidx.activity

import android.view.View
import app.browser.BrowserWebViewClient
import app.browser.SharedValues
import smart.tv.remote.control.roku.activity.ActivitySplash
import smart.tv.remote.control.roku.fragments.AudioFragment

/**
 * App work posted to the UI thread, chosen by [kind] (an R8-merged lambda of the app, not a library class).
 * - 21: ActivitySplash laid out its views (posted on its divider): the splash's 1 s timer starts, after
 *   which the splash interstitial shows if loaded, else the next screen opens.
 * - 24: BrowserWebViewClient.onPageFinished, when a page is waiting (SharedValues.pendingUrl): the web
 *   view loads it (the counterpart of OJ_2 kind 20 for SharedValues.pendingTitle).
 * - 26: the cast-device list of AudioFragment was filled: its empty view is updated and the search's
 *   loading dialog goes away.
 * - 28: HeightAnimatorListener changed a view's height: the view lays itself out again.
 */
class f_2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            21 -> (target as ActivitySplash).scheduleTimeout()

            24 -> {
                val client = target as BrowserWebViewClient
                val url = SharedValues.pendingUrl ?: return
                client.webView?.loadUrl(url)
            }

            26 -> {
                val fragment = target as AudioFragment
                fragment.updateEmptyView()
                fragment.dismissLoadingDialog()
            }

            28 -> (target as View).requestLayout()

            else -> throw IllegalArgumentException("f_2 kind $kind")
        }
    }
}
