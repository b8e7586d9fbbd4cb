/*
 * Raises the view model's free key click counter, up to a cap of 20. Each new value is saved on
 * the IO dispatcher, and analytics events are reported when the count reaches 5, 10 or 15.
 */
package app.remote.viewmodel

import android.os.Bundle
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.analytics2.SessionTracker
import app.analytics.FirebaseAnalyticsTracker as MediaSource
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import text.Strings

class UpdateFreeKeyClickCountsContinuation(
    private val viewModel: RemoteControlViewModel
) {

    suspend fun run() {
        viewModel.logDebug(Strings.decode("", "") + viewModel.counter)

        // A counter of zero counts as not yet loaded, so the saved value is read before it is
        // raised.
        if (viewModel.counter == 0) {
            viewModel.counter = withContext(Dispatchers.IO) {
                FreeKeyClickCountCoroutine(null).run()
            }
            viewModel.logDebug(Strings.decode("", "") + viewModel.counter)
        }

        // At 20 the method returns before raising the counter. For example, 19 becomes 20, and
        // later calls change nothing.
        if (viewModel.counter >= 20) return

        viewModel.counter++

        viewModel.logDebug(Strings.decode("", "") + viewModel.counter)

        withContext(Dispatchers.IO) {
            FreeKeyClickCountsContinuation( viewModel.counter).run()
        }



        // Only the counts 5, 10 and 15 send events, and each event name ends with the count.
        when (viewModel.counter) {
            5, 10, 15 -> {
                val context = AppContextHolder.get()

                    val name = Strings.decode("", "") + viewModel.counter
                Strings.decode("", "")

                val tracker = Analytics.tracker
                // With no tracker, logging is skipped. An exception from logEvent is printed, so
                // the bundle and session reports still run.
                if (tracker != null) {
                    try {
                        tracker.logEvent(name, name)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, name)

                MediaSource.send(context, "core_event", bundle,
                    Analytics.settings?.enabled ?: false)


                // This runs when enabled is true or settings are null. In contrast, the send call
                // above passes false when settings are null.
                if (Analytics.settings?.enabled != false) {
                    SessionTracker.track(context, name)
                }

            }
        }

    }


}
