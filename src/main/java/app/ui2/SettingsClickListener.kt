/*
 * On click, records the activity twice through AnalyticsLogger, since both aliases name that one
 * class. It then asks RatingPrompt to show if eligible, passing 5.
 */
package app.ui2

import android.view.View
import app.util2.ClickListener
import app.analytics.AnalyticsLogger as ClickTracker
import app.analytics.AnalyticsLogger as ActionTracker
import app.util2.RatingPrompt
import smart.tv.remote.control.roku.activity.SettingsActivity

class SettingsClickListener(private val activity: SettingsActivity) : ClickListener() {

    override fun onClick(v: View?) {
        ClickTracker.record(activity)
        ActionTracker.record(activity)
        RatingPrompt.showIfEligible(activity, 5)
    }
}
