package androidx.fragment.app

import android.content.Intent
import android.view.View
import app.browser.DialogState
import app.browser.MediaEntry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.activity.WebHistoryActivity
import text.Strings

/**
 * App listeners chosen by [kind] (an R8-merged lambda of the app, not a library class).
 * - 9: BrowserActivity's keyboard watcher: when the soft keyboard closes, the address field gives
 *   up its focus (as BrowserFragment's watcher does).
 * - 10: a page of WebHistoryActivity's list was tapped: the browser opens it (the address goes in
 *   the intent extra BrowserActivity reads) and the history closes.
 */
class g_2(@JvmField val target: Any?, @JvmField val kind: Int) : OnItemClickListener, DialogState.ResultCallback {

    override fun onResult(allowed: Boolean) {
        when (kind) {
            9 -> {
                if (!allowed) (target as BrowserActivity).urlInput?.clearFocus()
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            10 -> {
                val activity = target as WebHistoryActivity
                val entry = adapter.getItem(position) as MediaEntry? ?: return
                if (entry.url.isNullOrEmpty()) return
                val intent = Intent(activity, BrowserActivity::class.java)
                intent.putExtra(Strings.decode("", ""), entry.url)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
