package app.ui2

import app.analytics.Analytics
import text.Strings as StringDecoder
import smart.tv.remote.control.roku.activity.WifiRemoteActivity

class WifiRemoteRunnable(
    val activity: WifiRemoteActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                Analytics.Logger2.logEvent(StringDecoder.decode("", ""))
                activity.retryPending = true
                activity.connecting = false
            }

            else -> {
                try {
                    activity.binding.sv.let { v ->
                        val p = v.layoutParams
                        p.height = activity.binding.head.height
                        v.layoutParams = p
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
