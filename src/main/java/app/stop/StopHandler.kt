package app.stop

import android.content.Context
import android.content.Intent

/** Tells the app's own receivers that casting was stopped from the player page. */
object StopHandler {
    const val ACTION_STOPPED = "smart.tv.remote.control.roku.action.CAST_STOPPED"

    fun onStopped(context: Context) {
        context.sendBroadcast(Intent(ACTION_STOPPED).setPackage(context.packageName))
    }
}
