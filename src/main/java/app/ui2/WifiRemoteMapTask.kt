package app.ui2

import smart.tv.remote.control.roku.activity.WifiRemoteActivity

/** Hands the connected TV's feature filter (feature -> supported) to the remote screen. */
class WifiRemoteMapTask(
    private val kind: Int,
    private val activity: WifiRemoteActivity,
    private val result: Map<String, Boolean>
) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.deviceFeatures.clear()
        activity.deviceFeatures.putAll(result)
    }
}
