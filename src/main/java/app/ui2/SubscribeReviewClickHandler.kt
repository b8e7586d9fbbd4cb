/*
 * Click handler for SubscribeReviewActivity that logs an analytics event carrying the activity's
 * string argument, then runs the activity's back-press handling.
 */
package app.ui2

import android.view.View
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity
import app.analytics.Analytics

class SubscribeReviewClickHandler(
    private val activity: SubscribeReviewActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The event name comes from these fixed strings together with the clicked view.
        val eventName =
            "LHQ=".hash(
                "87EiQXii",
                view,
                "XWFDXzVsWHNTXwZsX2Nr",
                "MG43V79N"
            )

        Analytics.logEvent(
            activity,
            eventName,
            activity.getStringArg()
        )

        // Navigation happens after logging, so the event is recorded before the screen handles the
        // back press.
        activity.handleBackPress()
    }
}
