/*
 * Logs two analytics events, but only when no bundle was passed in; the second event's key is
 * chosen by whether the PreferenceKeys flag is enabled.
 */
package app.ui

import android.os.Bundle
import app.prefs.PreferenceKeys
import app.analytics.Analytics
import app.analytics.AppContextHolder
import text.Strings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class SendUserGuideEventCoroutine(private val bundle: Bundle?, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
	fun run() {
		if (bundle == null) {
			Analytics.logEvent(
				AppContextHolder.getContext(),
				Strings.get("", ""),
				Strings.get("", "")
			)

			val first: String
			val second: String
			if (PreferenceKeys.isEnabled()) {
				first = ""
				second = ""
			} else {
				first = ""
				second = ""
			}
			val eventKey: String = Strings.get(first, second)

			Analytics.logEvent(
				AppContextHolder.getContext(),
				eventKey,
				Strings.get("", "")
			)
		}
	}

	/**
	 * The coroutine body runs the logging directly without suspending, and the scope is ignored.
	 */
	override suspend fun invoke(scope: CoroutineScope) = run()
}
