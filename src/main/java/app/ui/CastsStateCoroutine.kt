package app.ui

import kotlinx.coroutines.delay
import smart.tv.remote.control.roku.activity.CastsActivity

suspend fun castsStateCoroutine(fragmentRef: CastsFragment) {
    delay(100)

    val activity = fragmentRef.activity
    activity?.let {
        val action = fragmentRef.pendingAction
        when (action) {
            fragmentRef.urlMain -> CastsActivity.open(it, CastsActivity.Section.MAIN)
            fragmentRef.urlSecondary -> CastsActivity.open(it, CastsActivity.Section.SECONDARY)
            fragmentRef.urlTertiary -> CastsActivity.open(it, CastsActivity.Section.TERTIARY)
        }
    }
}
