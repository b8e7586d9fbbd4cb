/*
 * Opens the settings screen from the remote fragment, and does nothing if the fragment is no
 * longer attached to an activity.
 */
package app.ui

import android.view.View
import app.util2.ClickListener
import smart.tv.remote.control.roku.activity.SettingsActivity

class SettingsClickListener(private val fragment: RemoteFragment) : ClickListener() {
    override fun onClick(v: View) {
        val activity = fragment.activity ?: return
        SettingsActivity.start(activity)
    }
}
