/*
 * Backs a debug switch item with a stored boolean: isChecked reads a value from DebugPrefs, and
 * onCheckedChanged writes the new state back through DebugPrefs.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings
import text.Strings as HashUtil
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugSwitchHandler(val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {

    // 辅助：获取 SP 的 key
    private fun getKey(view: View): String = HashUtil.viewKey("", "", view, "", "")

    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        val key = Strings.decode("", "")
        return DebugPrefs.getBoolean3(activity, key)
    }

    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        DebugPrefs.putBoolean3(activity, getKey(view), isChecked)
    }
}
