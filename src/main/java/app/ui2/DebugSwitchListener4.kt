/*
 * Binds one switch row on the debug screen to a boolean in DebugPrefs: isChecked reads the stored
 * value, and onCheckedChanged writes the new state back.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings as HashUtil
import text.Strings as StringDecoder
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugSwitchListener4(
    private val activity: DebugActivity
) : SwitchListAdapter.SimpleItemListener() {
    override fun onCheckedChanged(checkedView: View, isChecked: Boolean) {
        val key = HashUtil.initView2("", "", checkedView, "", "")
        DebugPrefs.putBoolean3(activity, key, isChecked)
    }

    override fun isChecked(switch: SwitchCompat): Boolean {
        // The read key is decoded here rather than taken from initView2, as onCheckedChanged does.
        val key = StringDecoder.decode("", "")
        return DebugPrefs.getBoolean3(activity, key)
    }
}
