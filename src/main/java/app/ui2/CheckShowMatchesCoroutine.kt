/*
 * Switches to the main dispatcher to run the matches-tab continuation, then asks MainActivity to
 * check matches and reminders.
 */
package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.MainActivity

suspend fun checkShowMatches(activity: MainActivity) {
    withContext(Dispatchers.Main, MainMatchesTabContinuation(activity, null))
    MainActivity.checkMatches(activity)
    MainActivity.checkSetReminderList(activity)
}
