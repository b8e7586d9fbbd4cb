package app.matches

import android.content.Intent
import app.analytics.AppContextHolder
import app.geotag.model.LayoutFitListener as StampRecord
import app.logging.FireLogger
import text.Strings
import app.util2.CoroutineExtensions

suspend fun ReminderRepository.checkShowNotification(intent: Intent) {
    with(
        StampRecord(
            index = intent.getIntExtra(Strings.get("", ""), 0),
            timeMillis = intent.getLongExtra(Strings.get("", ""), 0),
            league = intent.getStringExtra(Strings.get("", "")).orEmpty(),
            status = intent.getStringExtra(Strings.get("", "")).orEmpty(),
            scheduled = intent.getBooleanExtra(Strings.get("", ""), false)
        )
    ) {
        if (!this.scheduled) {
            if (System.currentTimeMillis() > timeMillis && !ReminderRepository.getSavedIds(Strings.get("", "")).contains(index) && !ReminderRepository.getSavedIds(Strings.get("", "")).contains(index)) {
                FireLogger.log(AppContextHolder.get(), Strings.get("", ""))
                val key = Strings.get("", "")
                CoroutineExtensions.launchOnIo(repositoryScope) { addSavedId(key, index) }
            }
            // Notify only within the hour before the event time
            val reminderStart = timeMillis - 60 * 60 * 1000
            val now = System.currentTimeMillis()
            if (reminderStart <= now && now <= timeMillis && !ReminderRepository.getSavedIds(Strings.get("", "")).contains(index)) {
                showNotification(AppContextHolder.get(), this)
            }
        }
    }
}
