/*
 * Runnable for the Wi-Fi remote screen: action 0 stops BackgroundService, and any other value
 * calls prepareState only while the activity is neither finishing nor destroyed.
 */
package app.ui2

import android.content.Intent
import smart.tv.remote.control.roku.activity.WifiRemoteActivity
import smart.tv.remote.control.roku.cast.BackgroundService

class WifiRemoteTask(private val activity: WifiRemoteActivity, private val action: Int) : Runnable {

    override fun run() {
        if (action == 0) {
            activity.stopService(Intent(activity, BackgroundService::class.java))
        } else if (!activity.isFinishing && !activity.isDestroyed()) {
            activity.prepareState()
        }
    }
}
