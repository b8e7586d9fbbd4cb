package ui

import androidx.fragment.app.Fragment
import app.ui.RefreshingScreen

/** Device list page of the other remote flow: the rows it shows and whether a search has ended. */
class DevicesFragment : Fragment(), RefreshingScreen {

    @JvmField
    var loaded: Boolean = false

    @JvmField
    val items = ArrayList<Any?>()

    @JvmField
    var refreshing: Boolean = false

    override fun reset() {
        items.clear()
    }

    override fun refresh() {
        refreshing = false
    }

    override fun isRefreshing(): Boolean = refreshing

    override fun scheduleRefresh() {
        refreshing = true
    }
}
