package scroll

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import smart.tv.remote.control.roku.R

/** Scrolls the photo page's thumbnail strip to [position], so that the picked photo shows. */
class ListScrollRunnable(private val position: Int, private val fragment: Fragment) : Runnable {
    override fun run() {
        if (position < 0) return
        val list = fragment.view?.findViewById<RecyclerView>(R.id.third_layout) ?: return
        list.smoothScrollToPosition(position)
    }
}
