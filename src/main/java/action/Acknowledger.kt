package action

import android.view.View
import app.browser.MediaEntry
import app.browser.RecentCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import smart.tv.remote.control.roku.activity.WebHistoryActivity

/** App listeners chosen by [kind]; 13: a long-pressed page leaves the browser history and the list shows what is left. */
class Acknowledger(@JvmField val target: Any?, @JvmField val kind: Int) : OnItemLongClickListener {

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        when (kind) {
            13 -> {
                val activity = target as WebHistoryActivity
                val entry = adapter.getItem(position) as MediaEntry? ?: return false
                val cache = RecentCache.getInstance()
                cache.removeEntry(entry.url)
                activity.adapter?.setNewData(cache.entries)
                return true
            }
        }
        return false
    }
}
