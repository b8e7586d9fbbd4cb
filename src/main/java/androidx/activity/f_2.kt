package androidx.activity

import android.view.View
import app.browser.BrowserWebViewClient
import app.browser.SharedValues
import smart.tv.remote.control.roku.activity.ActivitySplash
import smart.tv.remote.control.roku.fragments.AudioFragment

/**
 * App work posted to the UI thread, chosen by [kind] (an R8-merged lambda of the app, not a library class).
 * - 21: the splash laid out its views: its 1 s timer starts, then the interstitial shows if loaded, else the next screen.
 * - 24: a browser page finished while another waits: the web view loads the waiting one.
 * - 26: AudioFragment's cast-device list was filled: its empty view is updated, the loading dialog goes.
 * - 28: a view's height changed: the view lays itself out again.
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
