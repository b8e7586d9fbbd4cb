/*
 * The actionType picks the work: 0 resets the target and refreshes it once, while any other value
 * runs one step of a repeating refresh.
 */
package app.ui

class DelayedAction(private val target: RefreshingScreen, private val actionType: Int) : Runnable {
    override fun run() {
        when (this.actionType) {
            0 -> {
                this.target.reset()
                this.target.refresh()
            }
            else -> {
                // Rescheduling only while isRefreshing is true ends the loop once the target stops
                // refreshing.
                if (this.target.isRefreshing()) {
                    this.target.refresh()
                    this.target.scheduleRefresh()
                }
            }
        }
    }
}
