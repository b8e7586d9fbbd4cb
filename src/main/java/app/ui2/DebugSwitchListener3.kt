/*
 * Ties a DebugActivity switch to a boolean in DebugPrefs. isChecked reads it under a key from
 * Strings.decode, while onCheckedChanged stores the new state under a key from
 * HashUtil.resolveKey, which is also given the toggled view.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity
import text.Strings
import text.Strings as HashUtil

class DebugSwitchListener3(val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {

    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        return DebugPrefs.getBoolean3(activity, Strings.decode("", ""))
    }

    override fun onCheckedChanged(view: View, checked: Boolean) {
        DebugPrefs.putBoolean3(activity, HashUtil.resolveKey("", "", view, "", ""), checked)
    }
}
