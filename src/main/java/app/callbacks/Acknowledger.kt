package app.callbacks

import android.webkit.WebView
import app.browser.BaseListDialog
import app.browser.DialogState
import app.browser.ItemOpener
import app.browser.SharedValues
import app.dispatch.ListenerAdapter
import app.media3.DefaultMediaItem
import app.ui.BrowserFragment
import smart.tv.remote.control.roku.activity.BrowserActivity

/** In-app browser callbacks by [kind]: 14 runs a page's script, 17 clears the address focus, 10 casts a picked video. */
class Acknowledger(val target: Any, val kind: Int) : SharedValues.ValueCallback, DialogState.ResultCallback,
    BaseListDialog.ItemClickListener {

    override fun onItemClick(base: BaseListDialog, item: DefaultMediaItem) {
        when (kind) {
            10 -> {
                val activity = target as BrowserActivity
                ItemOpener(activity, ListenerAdapter(activity, 7)).handleItem(item)
            }
        }
    }

    override fun onValue(value: String?) {
        when (kind) {
            14 -> {
                if (value.isNullOrEmpty()) return
                (target as WebView).evaluateJavascript(value, null)
            }
        }
    }

    override fun onResult(allowed: Boolean) {
        when (kind) {
            17 -> {
                if (!allowed) (target as BrowserFragment).urlInput?.clearFocus()
            }
        }
    }
}
