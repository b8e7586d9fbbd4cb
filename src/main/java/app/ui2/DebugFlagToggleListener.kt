/*
 * Keeps one debug switch in step with a boolean in DebugPrefs. Toggling the switch saves its new
 * state, and isChecked reads the stored value back to draw the switch.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity
import text.Strings as HashUtil
import text.Strings

class DebugFlagToggleListener(val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {

    override fun onCheckedChanged(v: View?, isChecked: Boolean) {
        // The key is built by HashUtil.decodeFor, which is also given the toggled view.
        val key = HashUtil.decodeFor("", "9PE0Zint", v, "", "")
        DebugPrefs.putBoolean3(activity, key, isChecked)
    }
    override fun isChecked(switchCompat: SwitchCompat?): Boolean {
        Strings.decode("", "")
        val key = Strings.decode("", "")
        return DebugPrefs.getBoolean3(activity, key)
    }
}
