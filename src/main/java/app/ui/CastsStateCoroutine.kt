/*
 * After waiting 100 ms, opens CastsActivity in the category whose URL equals the fragment's
 * pendingAction. If the activity is gone or no URL matches, nothing starts.
 */
package app.ui

import kotlinx.coroutines.delay
import smart.tv.remote.control.roku.activity.CastsActivity

suspend fun castsStateCoroutine(fragmentRef: CastsFragment) {
    delay(100)

    val activity = fragmentRef.activity
    activity?.let {
        val action = fragmentRef.pendingAction
        when (action) {
            fragmentRef.urlMain -> CastsActivity.start(it, CastsActivity.Category.MAIN)
            fragmentRef.urlSecondary -> CastsActivity.start(it, CastsActivity.Category.SECONDARY)
            fragmentRef.urlTertiary -> CastsActivity.start(it, CastsActivity.Category.TERTIARY)
        }
    }
}
