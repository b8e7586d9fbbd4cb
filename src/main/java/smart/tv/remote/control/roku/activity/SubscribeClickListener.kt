/*
 * Opens SubscribeActivity from the settings screen on any click, passing the SETTINGS source.
 */
package smart.tv.remote.control.roku.activity

import android.view.View
import app.strings.AppConstants
import app.util2.ClickListener

class SubscribeClickListener(
    val activity: SettingsActivity
) : ClickListener() {

    override fun handleClick(view: View?) {
        SubscribeActivity.launch(activity, AppConstants.SETTINGS.source)
    }
}
