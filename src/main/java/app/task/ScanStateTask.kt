package app.task

import app.analytics.Analytics
import app.analytics.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import text.Strings

/**
 * Reports, off the main thread, that the Wi-Fi device search started or stopped
 * (WifiSearchFragment2, once per screen when WifiSearchActivity.scanStateEnabled): one
 * analytics event whose name (a hidden string) depends on [started].
 */
class ScanStateTask(private val started: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    fun run() {
        val eventName = if (started) Strings.decode("", "") else Strings.decode("", "")
        Analytics.logEvent(AppContextHolder.getContext(), eventName, Strings.decode("", ""))
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
