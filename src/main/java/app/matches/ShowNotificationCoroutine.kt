/*
 * Rebuilds a reminder record from intent extras and, only when its enabled flag is false, may
 * schedule a background job and may show a notification, each gated on time and on id lists loaded
 * from ReminderRepository.
 */
package app.matches

import android.content.Intent
import app.analytics.AppContextHolder
import app.geotag.model.LayoutFitListener as StampRecord
import app.analytics2.SessionTracker
import text.Strings
import app.util2.CoroutineExtensions

suspend fun ReminderRepository.checkShowNotification(intent: Intent) {
    with(
        StampRecord(
            index = intent.getIntExtra(Strings.get("", ""), 0),
            timeMillis = intent.getLongExtra(Strings.get("", ""), 0),
            title = intent.getStringExtra(Strings.get("", "")).orEmpty(),
            subtitle = intent.getStringExtra(Strings.get("", "")).orEmpty(),
            enabled = intent.getBooleanExtra(Strings.get("", ""), false)
        )
    ) {
        if (!this.enabled) {
            // Past-due records whose index is in neither loaded list are tracked, then passed to
            // SetNotificationMatchesJob on the IO dispatcher in repositoryScope.
            if (System.currentTimeMillis() > timeMillis && !ReminderRepository.loadIdList(Strings.get("", "")).contains(index) && !ReminderRepository.loadIdList(Strings.get("", "")).contains(index)) {
                SessionTracker.track(AppContextHolder.get(), Strings.get("", ""))
                val key = Strings.get("", "")
                CoroutineExtensions.launchOnIo(repositoryScope) { SetNotificationMatchesJob(this@checkShowNotification, key, index).run() }
            }
            // Notify only within the hour before the event time
            val reminderStart = timeMillis - 60 * 60 * 1000
            val now = System.currentTimeMillis()
            // Example: a timeMillis of 10:00 gives an inclusive window from 09:00 to 10:00, so at
            // 09:30 the notification shows unless the index is already listed.
            if (reminderStart <= now && now <= timeMillis && !ReminderRepository.loadIdList(Strings.get("", "")).contains(index)) {
                showNotification(AppContextHolder.get(), this)
            }
        }
    }
}
