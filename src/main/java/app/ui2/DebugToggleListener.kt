/*
 * Backs a debug switch with an int preference rather than a boolean. Checked stores 1 and
 * unchecked stores 0, and the switch counts as checked only when the stored int equals 1.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity
import text.Strings as HashUtil
import text.Strings

class DebugToggleListener(val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {
  
    override fun onCheckedChanged(v: View?, isChecked: Boolean) {
        val key = HashUtil.decodeFor("", "", v, "", "")
        DebugPrefs.putInt3(activity, if (isChecked) 0x1 else 0, key)
    }

    override fun isChecked(switchCompat: SwitchCompat?): Boolean {
        Strings.decode("", "")
        val key = Strings.decode("", "")
        // The read holds the DebugPrefs class lock, which is the same monitor RadioCheckListener
        // holds when it writes. A missing key reads as 0, so the switch starts unchecked.
        val value = synchronized(DebugPrefs::class.java) {
            DebugPrefs.getPreferences(activity).getInt(key, 0)
        }
        return value == 0x1
    }
}
