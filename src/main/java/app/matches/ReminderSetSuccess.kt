/*
 * Handles a reminder that was just set or cancelled. The record is first stored on the IO
 * dispatcher. A cancellation then cancels the alarm and removes the ids, while a set logs an event
 * and sends a ShowList action with the reloaded records. On Main it then emits Progress and may
 * show the confirmation dialog.
 */
package app.matches

import android.app.Activity
import android.app.AlarmManager
import app.analytics.Analytics
import app.analytics.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.geotag.model.CacheEntry as Action
import app.geotag.model.Host as Effect
import app.geotag.model.LayoutFitListener as StampRecord

internal class ReminderSetSuccess(
    private val contextActivity: Activity,
    private val matchId: String,
    private val reminder: StampRecord,
    private val cancelled: Boolean,
    private val viewModel: MatchesViewModel
) {
    suspend fun run() {
        val enabled = !cancelled
        // The flag is true when the time is now or past, so a timeMillis a minute ago gives true.
        val saved = System.currentTimeMillis() >= reminder.timeMillis
        withContext(Dispatchers.IO) {
            // The record is rebuilt with that flag, and the second argument is false when
            // cancelling.
            SetNotificationSetIdAction(StampRecord(reminder.index, reminder.timeMillis, reminder.title, reminder.subtitle, saved), !cancelled).run()
        }
        if (cancelled) {
            try {
                val pi = ReminderRepository.createPendingIntent(AppContextHolder.context(), reminder)
                val am = AppContextHolder.context().getSystemService(DT.Ui_2.t6g("", "")) as AlarmManager
                am.cancel(pi)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ReminderRepository.removeId(reminder.index, DT.Ui_2.t6g("", ""))
            ReminderRepository.removeId(reminder.index, DT.Ui_2.t6g("", ""))
        } else {
            Analytics.logEvent(AppContextHolder.context(), DT.Ui_2.t6g("", ""), matchId)
            val list = withContext(Dispatchers.IO) {
                // The list is reloaded only after the store step above has returned.
                NotificationSetIdLoader().load()
            }
            viewModel.sendAction(Action.ShowList(contextActivity, list))
        }
        // The inner step runs on Main because it may show a dialog.
        withContext(Dispatchers.Main) {
            ReminderSetSuccessInner(contextActivity, matchId, reminder, enabled, viewModel).run()
        }
    }

    /**
     * Gets enabled as false on cancellation, so a cancelled reminder gets Progress but never the
     * dialog.
     */
    private class ReminderSetSuccessInner(
        private val activity: Activity,
        private val matchId: String,
        private val reminder: StampRecord,
        private val enabled: Boolean,
        private val viewModel: MatchesViewModel
    ) {
        suspend fun run() {
            viewModel.emitEffect(Effect.Progress(reminder.index, enabled))
            // Only confirm reminders that still lie in the future
            if (System.currentTimeMillis() < reminder.timeMillis && enabled) {
                viewModel.showReminderSetDialog(activity, reminder.timeMillis, matchId)
            }
        }
    }
}
