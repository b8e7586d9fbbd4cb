/*
 * Sets each match's enabled flag from the stored reminder records and returns the updated list.
 * The input list comes back unchanged when notifications are off, when exact alarms are not
 * allowed, or when no records are stored.
 */
package app.matches

import android.app.AlarmManager
import android.os.Build
import app.analytics.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.geotag.model.GeoTagData
import androidx.core.app.NotificationManagerCompat

internal class ReminderRescheduler(
    private val reminders: List<GeoTagData>
) {
    suspend fun run(): List<GeoTagData> {
        val has = NotificationManagerCompat.from(AppContextHolder.context()).areNotificationsEnabled()
        if (!has) return reminders
        // canScheduleExactAlarms exists only from API 31, so older versions skip this check.
        if (Build.VERSION.SDK_INT >= 31) {
            val am = AppContextHolder.context().getSystemService(DT.Ui_2.t6g("", "")) as AlarmManager
            if (!am.canScheduleExactAlarms()) return reminders
        }
        val notifSet = withContext(Dispatchers.IO) { NotificationSetIdLoader().load() }
        if (notifSet.isEmpty()) return reminders
        // Flag every match that has a stored reminder
        return reminders.map { r ->
            val flash = notifSet.any { it.index == r.mode }
            r.copy(enabled = flash)
        }
    }
}
