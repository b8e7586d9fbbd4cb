package app.runner

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** Runs on the UI thread when the phone is not on Wi-Fi: opens the Wi-Fi settings. */
class ActivityAction(private val action: Int, private val activity: Activity?, private val owner: Any?) : Runnable {
    override fun run() {
        val host = activity ?: return
        if (host.isFinishing || host.isDestroyed) return
        runCatching { host.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
    }
}
