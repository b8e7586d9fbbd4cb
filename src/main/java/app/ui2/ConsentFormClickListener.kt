/*
 * Debug-screen row listener that, on each click, creates a RateAppDialog through its Factory with
 * a new ConsentFormCallback and shows it.
 */
package app.ui2

import android.view.View
import app.adapter.SwitchListAdapter
import app.dialog.RateAppDialog
import smart.tv.remote.control.roku.activity.DebugActivity

class ConsentFormClickListener(
    private val activity: DebugActivity
) : SwitchListAdapter.CheckedListenerBase() {
    override fun onClick(v: View?) {
        RateAppDialog.Factory.create(activity, ConsentFormCallback()).show()
    }
}
