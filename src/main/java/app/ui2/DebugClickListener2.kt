/*
 * Click handler for a debug switch-list row that opens a new DebugDialog over the debug activity
 * each time it is clicked.
 */
package app.ui2

import android.view.View
import app.adapter.SwitchListAdapter
import dialog.DebugDialog
import smart.tv.remote.control.roku.activity.DebugActivity
import text.Strings

class DebugClickListener2(private val activity: DebugActivity) : SwitchListAdapter.CheckedListenerBase() {
    override fun onClick(view: View) {
        Strings.decode("", "")
        DebugDialog(activity).show()
    }
}
