/*
 * Debug-screen row listener that builds a new InfoDialog on every click, calls initView on it,
 * then shows it, so no dialog is reused.
 */
package app.ui2

import android.view.View
import app.adapter.SwitchListAdapter
import app.dialog.InfoDialog
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugInfoClickListener(
    private val activity: DebugActivity
) : SwitchListAdapter.CheckedListenerBase() {
    override fun onClick(v: View?) {
        val dialog = InfoDialog(activity)
        dialog.initView()
        dialog.show()
    }
}
