/*
 * Opens the settings screen on click through the owning fragment's activity. A detached fragment
 * has no activity, so the click does nothing.
 */
package app.ui

import android.view.View
import app.util2.ClickListener
import smart.tv.remote.control.roku.activity.SettingsActivity

class SettingsButtonHandler(
    private val owner: ListFragment
) : ClickListener() {
    override fun onClick(view: View) {
        val activity = owner.activity ?: return
        SettingsActivity.Launcher2.start(activity)
    }
}
