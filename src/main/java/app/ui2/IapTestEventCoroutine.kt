/*
 * Runs IapTestEventHelper on the IO dispatcher and logs an analytics event for the subscribe
 * activity only when it returns true.
 */
package app.ui2

import app.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import smart.tv.remote.control.roku.activity.SubscribeActivity
import text.Strings

suspend fun sendIapTestEvent(activity: SubscribeActivity) {
    val res = withContext(Dispatchers.IO, IapTestEventHelper(null))
    if (res) {
        Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
    }
}
