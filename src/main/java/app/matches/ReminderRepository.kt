/*
 * Schedules, and later shows, a reminder notification one hour before the time stored in a
 * StampRecord. scheduleAlarm turns the record into a broadcast PendingIntent through
 * createPendingIntent and passes it to AlarmManager. When the alarm fires, ReminderReceiver hands
 * the intent to checkShowNotification on a new repository, running on that repository's scope.
 * showNotification needs the notification permission and makes sure the high-importance channel
 * exists before it posts a notification keyed by the record index. Id lists are kept in shared
 * preferences as JSON text: loadIdList reads them and removeId writes them back.
 */
package app.matches

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.media.AudioAttributes
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.analytics.AppContextHolder
import app.events.notifyChanged
import app.geotag.model.LayoutFitListener as StampRecord
import text.Strings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import prefs.SharedPrefsHelper
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.MainActivity

class ReminderRepository {

    /**
     * IO scope with a SupervisorJob, so one failed launch does not cancel other work on it; it is
     * internal so ReminderReceiver can launch on the instance it creates.
     */
    internal val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {

        /** 提醒广播的 PendingIntent */
        fun createPendingIntent(
            context: Context,
            record: StampRecord
        ): PendingIntent {
            // Example: index 5 gives request code 105. Rescheduling the same index reuses that
            // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras, so AlarmManager replaces
            // the alarm instead of adding a second one.
            val requestCode = 100 + record.index
            val intent = Intent(context, ReminderReceiver::class.java).apply {
                action = Strings.decrypt("", "")
                putExtra(Strings.decrypt("", ""), record.index)
                putExtra(Strings.decrypt("", ""), record.timeMillis)
                putExtra(Strings.decrypt("", ""), record.title)
                putExtra(Strings.decrypt("", ""), record.subtitle)
                putExtra(Strings.decrypt("", ""), record.enabled)
            }

            return PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        fun removeId(id: Int, key: String) {
            // Removes every copy of id; an absent id leaves the list unchanged, but the list is
            // still rewritten.
            val newList = loadIdList(key).filter { it != id }
            // List.toString gives text such as [3, 7], or [] when empty, which is valid JSON, so
            // loadIdList can parse it back.
            SharedPrefsHelper.putString(
                AppContextHolder.get(),
                key,
                newList.toString()
            )
        }

        fun scheduleAlarm(record: StampRecord) {
            try {
                if (record.enabled) return

                val pendingIntent = createPendingIntent(AppContextHolder.get(), record)

                val alarmManager =
                    AppContextHolder.get().getSystemService(Strings.decrypt("", "")) as AlarmManager

                // From API 31, exact alarms need the exact-alarm permission; without it this falls
                // back to set, which the system may deliver late.
                val canExact =
                    if (Build.VERSION.SDK_INT >= 31) alarmManager.canScheduleExactAlarms() else true

                // Example: a time of 7,200,000 ms fires at 3,600,000 ms; a trigger time already
                // past fires at once.
                val triggerTime = record.timeMillis - 3600000 // 前1小时提醒

                if (canExact) {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        pendingIntent
                    )
                } else {
                    alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        pendingIntent
                    )
                }

            } catch (e: Exception) {
                // Any failure here, such as a SecurityException from AlarmManager, is only logged,
                // and no alarm is set.
                e.printStackTrace()
            }
        }

        // A missing or empty stored value gives an empty list instead of a parse error.
        fun loadIdList(key: String): List<Int> {
            val json = SharedPrefsHelper.getString(
                AppContextHolder.get(), key, ""
            )
            return if (json.isNullOrEmpty()) {
                mutableListOf()
            } else {
                Gson().fromJson(
                    json,
                    object : TypeToken<List<Int>>() {}.type
                )
            }
        }
    }

    /**
     * A channel is created only when the check reports it missing, so this can run before every
     * notification.
     */
    suspend fun checkCreateNotificationChannel(context: Context) {
        if (hasCreateNotificationChannel(context)) return

        createNotificationChannel(context)
    }

    /**
     * Returns true below Android 8.0, so callers skip creation there; a failed lookup returns
     * false, so creation is tried again.
     */
    suspend fun hasCreateNotificationChannel(context: Context): Boolean {
        // 只有 Android 8.0 以上才需要 Channel
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true

        // 检查渠道是否已创建
        return try {
            val manager = context.getSystemService(Strings.decrypt("", "")) as NotificationManager
            manager.getNotificationChannel(Strings.decrypt("", "")) != null
        } catch (e: Exception) {
            false
        }
    }

    suspend fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val channel = NotificationChannel(
            Strings.decrypt("", ""),
            context.getString(R.string.match_reminder_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(null, null) // 禁止声音
            description = Strings.decrypt("", "")
            enableVibration(true)
            // Off and on times alternate: no delay, vibrate 1 s, pause 1 s, vibrate 1 s, pause 1
            // s.
            vibrationPattern = longArrayOf(0, 1000, 1000, 1000, 1000)
        }
        val notificationManager = context.getSystemService(Strings.decrypt("", "")) as NotificationManager
        // Re-creating an existing channel ID does not reset the importance or sound the user
        // already has.
        notificationManager.createNotificationChannel(channel)
    }

    suspend fun getNotificationBuilder(
        context: Context,
        record: StampRecord,
    ): NotificationCompat.Builder {
        val reminderTip = AppContextHolder.get().getString(R.string.reminder_tip)
        val match_name = record.title
        val match_group = record.subtitle
        val title = "$match_name $reminderTip $match_group"
        val string = SpannableString(title)
        // Example: title "Final", tip "soon", subtitle "A1" give "Final soon A1" (13 chars); bold
        // covers [0,5) and [11,13).
        string.setSpan(StyleSpan(Typeface.BOLD), 0, match_name.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(StyleSpan(Typeface.BOLD), title.length-match_group.length, title.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val builder = NotificationCompat.Builder(context, Strings.decrypt("", ""))

        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentText(string)
        builder.setContentTitle(AppContextHolder.get().getString(R.string.app_name))
        // 跳转页面：
        val intent = Intent(AppContextHolder.get(), MainActivity::class.java).apply {
            putExtra(Strings.decrypt("", ""), Strings.decrypt("", ""))
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The fixed request code 10001 makes every reminder share one activity PendingIntent; the
        // extras are the same each time, so FLAG_UPDATE_CURRENT only refreshes it.
        val pendingIntent = PendingIntent.getActivity(
            AppContextHolder.get(),
            10001,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(pendingIntent)

        // 展开到多行
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(string)
        builder.setStyle(bigTextStyle)

        // 设置通知的优先级为高优先级
        builder.priority = NotificationCompat.PRIORITY_HIGH

        // Priority, defaults, sound and vibration set on the builder take effect only below
        // Android 8.0; from 8.0 the channel settings apply.
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.setAutoCancel(true)
        // 添加一个声音和振动的效果
        builder.setSound(null)
        builder.setVibrate(longArrayOf(0, 1000, 1000, 1000, 1000))
        val channelId = Strings.decrypt("", "")
        return builder
    }

    suspend fun showNotification(context: Context, record: StampRecord) {
        val permissionNotify = ActivityCompat.checkSelfPermission(AppContextHolder.get(), Strings.decrypt("", ""))
        if (permissionNotify != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // On 8.0 and later the channel must exist before notify, or the notification is not shown.
        checkCreateNotificationChannel(context)

        val builder = getNotificationBuilder(context, record)

        val channelManager = NotificationManagerCompat.from(context)

        // Posting under record.index replaces any notification already shown for the same index.
        channelManager.notify(record.index, builder.build())

        val id = record.index
        val key = Strings.decrypt("", "")
        // The job is launched and not awaited, so the notifyChanged calls below may run before it
        // finishes.
        repositoryScope.launch {
            SetNotificationMatchesJob(this@ReminderRepository, key, id).run()
        }
        notifyChanged(AppContextHolder.get(), Strings.decrypt("", ""))
        notifyChanged(AppContextHolder.get(), Strings.decrypt("", ""))
    }
}

/** The alarm set by [ReminderRepository.scheduleAlarm]: shows the match's reminder notification when due. */
class ReminderReceiver : android.content.BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive after onReceive returns, and the finally block
        // releases it even if the check throws.
        val pending = goAsync()
        val repository = ReminderRepository()
        repository.repositoryScope.launch {
            try {
                repository.checkShowNotification(intent)
            } finally {
                pending.finish()
            }
        }
    }
}
