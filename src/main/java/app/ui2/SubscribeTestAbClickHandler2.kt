/*
 * Click callback that logs an analytics event named via ParamCheck.checkAndDecode on the clicked
 * view. The event carries activity.getExtraValue(), and only after logging does the activity's
 * back-press handling run.
 */
package app.ui2

import app.analytics.Analytics
import android.view.View
import text.Strings as ParamCheck
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

class SubscribeTestAbClickHandler2(private val activity: SubscribeTestABActivity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        val eventName = ParamCheck.checkAndDecode("MHQ=", "29YQThE8", view, "GWE4XyJsCXMkXztsPmNr", "Cl8GYvKI")
        Analytics.logEvent(activity, eventName, activity.getExtraValue())
        activity.handleBackPress()
    }
}
