/*
 * Binds a switch row of DebugActivity's list to a stored flag, saving each toggle through
 * saveUpdateDialogPref and reading the displayed state back through crfKey.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import smart.tv.remote.control.roku.activity.DebugActivity
import text.Strings

class DebugSwitchListenerFour(private val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {
    override fun onCheckedChanged(view: View, checked: Boolean) {
        // The clicked view is passed into Strings.hash, so it takes part in forming the key.
        val key = Strings.hash("", "", view, "", "")
        activity.saveUpdateDialogPref(key, checked)
    }

    override fun isChecked(switchCompat: SwitchCompat?): Boolean {
        Strings.get("", "")
        val key = Strings.get("", "")
        return activity.crfKey(key)
    }
}
