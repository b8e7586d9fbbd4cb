/*
 * Handles the continue tap on new-user page 2. It logs an analytics event keyed from the tapped
 * view with the page key extra, then navigates to the main screen.
 */
package app.ui2

import android.view.View
import app.analytics.Analytics
import text.Strings as HashUtil
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class Page2ContinueLambda(
    val activity: SubscribeNewUserTestBPage2Activity
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        val key = HashUtil.viewKey(
            "PXQ=",
            "Dg5rjZbQ",
            view,
            "PWEgXxJsNXMIXxpsImNr",
            "t0x76uQe"
        )
        Analytics.logEvent(
            activity,
            key,
            activity.readPageKeyExtra()
        )
        activity.navigateToMain()
    }
}
