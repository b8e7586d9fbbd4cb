package app.ui

/** A screen whose list DelayedAction resets and refreshes. */
interface RefreshingScreen {
    fun reset()
    fun refresh()
    fun isRefreshing(): Boolean
    fun scheduleRefresh()
}
