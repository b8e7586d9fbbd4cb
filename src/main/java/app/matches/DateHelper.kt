/*
 * Normalizes timestamps to local midnight, either as a Calendar or as epoch seconds, and maps a
 * stage number to a drawable resource. It also builds one label per day from today through the day
 * of a given timestamp, and reads a stored preference string off the main thread. buildDateList
 * uses startOfDayCalendar for both ends, so the days are compared at midnight.
 */
package app.matches

import app.analytics.AppContextHolder
import app.geotag.model.TimedLabel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.SharedPrefsHelper
import text.Strings
import java.util.Calendar
import java.util.Locale
import smart.tv.remote.control.roku.R

object DateHelper {

    /**
     * Switches to Dispatchers.IO for the preferences read and suspends the caller until the read
     * returns.
     */
    suspend fun loadNotificationSetId(): String = withContext(Dispatchers.IO) {
        SharedPrefsHelper.getString(
            AppContextHolder.getContext(),
            Strings.decode("", ""),
            ""
        )
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so the resulting midnight is local
     * midnight.
     */
    fun startOfDayCalendar(dateMillis: Long): Calendar =
        Calendar.getInstance().apply {
            timeInMillis = dateMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

    /**
     * Stage 1, negative values and anything above 7 all fall through to the else drawable.
     */
    fun statusIconRes(stage: Int): Int = when (stage) {
        0 -> R.drawable.sh
        2 -> R.drawable.se
        3 -> R.drawable.sg
        4 -> R.drawable.sk
        5 -> R.drawable.un
        6 -> R.drawable.uh
        7 -> R.drawable.f280sf
        else -> R.drawable.abandoned
    }

    fun startOfDayEpochSeconds(dateMillis: Long): Int {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = dateMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // For example, 90,061,000 ms read in UTC becomes midnight at 86,400,000 ms, which returns
        // 86,400 seconds.
        return (calendar.timeInMillis / 1000).toInt()
    }

    fun buildDateList(lastEventTs: Long): ArrayList<TimedLabel> {
        val list = ArrayList<TimedLabel>()
        val todayCal = startOfDayCalendar(System.currentTimeMillis())
        val lastCal = startOfDayCalendar(lastEventTs)

        var cal = todayCal
        // The bound is inclusive, so a last event later today yields exactly one entry and a last
        // event on an earlier day yields an empty list; if today is Monday and the last event is
        // on Wednesday, the list holds Monday, Tuesday and Wednesday.
        while (cal.timeInMillis <= lastCal.timeInMillis) {
            // Locale.ENGLISH keeps the labels, such as "Mon" and "Jan 5", the same whatever the
            // device language.
            val dayOfWeekName = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH).orEmpty()
            val monthDay = "${cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.ENGLISH)} ${cal.get(Calendar.DAY_OF_MONTH)}"
            list.add(TimedLabel(dayOfWeekName, monthDay, cal.timeInMillis))
            // Calendar.add rolls the month and year over, so ranges that cross a month or year end
            // continue correctly.
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return list
    }
}
