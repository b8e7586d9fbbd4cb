/*
 * Click listener for the settings screen that passes every click on to
 * SubscriptionGate.showPrivacyOrSettings with the activity.
 */
package app.ui2

import android.view.View
import app.util2.ClickListener
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.activity.SettingsActivity

internal class SettingsClickListener2(private val activity: SettingsActivity) : ClickListener() {
    override fun onClick(v: View) {
        SubscriptionGate.showPrivacyOrSettings(activity)
    }
}
