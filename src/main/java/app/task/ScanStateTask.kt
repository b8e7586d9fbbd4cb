package app.task

import app.analytics.Analytics
import app.analytics.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import text.Strings

/** Reports, off the main thread, that the Wi-Fi device search started or stopped. */
class ScanStateTask(private val started: Boolean, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    fun run() {
        val eventName = if (started) Strings.decode("", "") else Strings.decode("", "")
        Analytics.logEvent(AppContextHolder.getContext(), eventName, Strings.decode("", ""))
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
