package app.notify

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Removes the playback notification once casting was stopped from the player page. */
object StopNotifier {
    const val PLAYBACK_NOTIFICATION_ID = 1

    fun onStopped(context: Context) {
        NotificationManagerCompat.from(context).cancel(PLAYBACK_NOTIFICATION_ID)
    }
}
