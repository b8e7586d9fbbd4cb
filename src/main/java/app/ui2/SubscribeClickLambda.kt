/*
 * Subscribe-screen click handler: logs an analytics event keyed by a hashed value and tagged with
 * the activity's source extra, then runs the activity's back-press handling.
 */
package app.ui2

import android.view.View
import app.analytics.Analytics
import text.Strings as HashUtil
import smart.tv.remote.control.roku.activity.SubscribeActivity

class SubscribeClickLambda(private val activity: SubscribeActivity) : Function1<View?, Unit> {

    override fun invoke(it: View?) {
        val eventKey = HashUtil.hash(
            "GXQ=",
            "UX3D3fep",
            it,
            "GWE4XyJsCXMkXztsPmNr",
            "WZFQEwrN"
        )
        Analytics.logEvent(
            activity,
            eventKey,
            activity.getSourceExtra()
        )
        activity.handleBackPress()
    }
}
