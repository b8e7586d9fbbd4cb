/*
 * Handles the continue tap on new-user page 1. It logs an analytics event under a key derived from
 * the tapped view, attaches the activity's input extra, and then calls navigateOnExit(false).
 */
package app.ui2

import android.view.View
import app.analytics.Analytics
import text.Strings as HashUtil
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

class Page1ContinueLambda(
    val activity: SubscribeNewUserTestBPage1Activity
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        val key = HashUtil.viewKey(
            "PXQ=",
            "rCDKs60H",
            view,
            "PWEgXxJsNXMIXxpsImNr",
            "LdsR8d0G"
        )
        Analytics.logEvent(
            activity,
            key,
            activity.getInputExtra()
        )
        activity.navigateOnExit(false)
    }
}
