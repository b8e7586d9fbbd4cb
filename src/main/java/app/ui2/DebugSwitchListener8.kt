/*
 * Binds a debug screen's switch row to a boolean debug preference: toggling writes the new state
 * under a key built from the view, and the row's checked state is read back under a key decoded
 * from constants.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings as HashUtil
import text.Strings
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugSwitchListener8(val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {
    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        val key = HashUtil.join("", "", view, "", "")
        // The switch's new state is stored through the debug activity as context.
        DebugPrefs.putBoolean3(this.activity, key, isChecked)
    }

    override fun isChecked(rowView: SwitchCompat): Boolean {
        Strings.decode("", "")
        // The read key comes from constants alone and does not depend on rowView.
        val key = Strings.decode("", "")
        return DebugPrefs.getBoolean3(this.activity, key)
    }
}
