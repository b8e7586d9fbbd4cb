/*
 * TimerTask that, on each tick, posts updateRemoterServerStatus to MainActivity's UI thread,
 * because Timer runs tasks on its own background thread.
 */
package app.ui2

import java.util.TimerTask
import smart.tv.remote.control.roku.activity.MainActivity

class MainActivityTimerTask(val activity: MainActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { activity.updateRemoterServerStatus() }
    }

    companion object {
        const val KIND = 0
    }
}
