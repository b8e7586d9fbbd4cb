/*
 * View-click function that ignores the clicked view and opens feedback through
 * FAQActivity.launchFeedback.
 */
package app.ui2

import android.view.View
import smart.tv.remote.control.roku.activity.FAQActivity

class FAQViewClickHandler(
    private val activity: FAQActivity,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        FAQActivity.launchFeedback(activity)
    }
}
