package app.ui

import android.view.View
import androidx.fragment.app.Fragment
import app.browser.MediaEntry
import app.browser.RecentCache
import smart.tv.remote.control.roku.R

/** The delete icon of a recent page on the browser's start panel; the panel goes when no page is left. */
class DeleteClickListener(val host: Fragment, val item: MediaEntry) : View.OnClickListener {
    override fun onClick(v: View) {
        val cache = RecentCache.getInstance()
        cache.removeEntry(item.url)
        (v.parent as? View)?.visibility = View.GONE
        if (cache.entries.isEmpty()) host.view?.findViewById<View>(R.id.linear2)?.visibility = View.GONE
    }
}
