/*
 * Binds one debug-list switch to a DebugPrefs boolean. isChecked supplies the stored state and
 * onCheckedChanged saves each change the user makes.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings as HashUtil
import text.Strings
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugToggleListenerB(val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {
    override fun isChecked(toggle: SwitchCompat): Boolean {
        return DebugPrefs.getBoolean(activity, Strings.decode("", ""))
    }

    override fun onCheckedChanged(toggle: View, isChecked: Boolean) {
        // HashUtil and Strings both name text.Strings. The write key is resolved with the toggled
        // view passed in.
        DebugPrefs.putBoolean(activity, HashUtil.resolveKey("", "", toggle, "", ""), isChecked)
    }
}
