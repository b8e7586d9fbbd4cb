/*
 * Picks the screen that follows the device search. It makes sure a second has passed and cancels
 * the timeout. It then runs two checks on the background dispatcher: the first forces the search
 * fragment and the second forces the fallback. If neither applies, an empty discoveredDevices list
 * leads to the fallback and a non-empty one to search.
 */
package app.ui2

import app.coroutine.CoroutineDefaults
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import smart.tv.remote.control.roku.activity.NewUserSearchDeviceActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.util2.CoroutineExtensions as ViewFinder

suspend fun NewUserSearchDeviceActivity.goToNextCoroutine() {
        val elapsed = System.nanoTime() - this.startTimeNanos
        // Keep the search screen up for at least one second.
        if (TimeUnit.NANOSECONDS.toSeconds(elapsed) < 1L) {
            // The delay is a full second, not the time still left. If 0.4 s has passed, toSeconds
            // gives 0, so the screen stays up for about 1.4 s in total.
            delay(1000L)
        }
        this.cancelTimeout()
        if (ViewFinder.runInContext(CoroutineDefaults.background, GoToResultTestTask()) as Boolean) {
            NewUserSearchDeviceActivity.showSearchFragment(this)
            return
        }
        if (ViewFinder.runInContext(CoroutineDefaults.background, DebugNoResultCoroutine()) as Boolean) {
            NewUserSearchDeviceActivity.showFallbackFragment(this)
        } else if (this.discoveredDevices.isEmpty()) {
            NewUserSearchDeviceActivity.showFallbackFragment(this)
        } else {
            NewUserSearchDeviceActivity.showSearchFragment(this)
        }
}

// The block NewUserSearchDeviceActivity launches when the search ends.
class NewUserSearchGoToNextCoroutine(
    private val activity: NewUserSearchDeviceActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.goToNextCoroutine()
}
