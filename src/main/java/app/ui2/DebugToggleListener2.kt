/*
 * Works like a plain debug switch, but its stored boolean also drives the visibility of the group
 * view in the activity's ScrollRadioBinding. The write path and the read path both apply the
 * visibility, so the group already matches the saved value when the adapter first asks isChecked,
 * before any toggle.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import app.binding.ScrollRadioBinding
import text.Strings as StringDecoder
import text.Strings as HashUtil
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

internal class DebugToggleListener2(private val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {
    override fun onCheckedChanged(switch: View, enabled: Boolean) {
        val key = HashUtil.decodeChecked("", "", switch, "", "")
        DebugPrefs.putBoolean3(activity, key, enabled)
        // 0 is View.VISIBLE and 8 is View.GONE, so a disabled switch removes the group from layout
        // rather than just hiding it.
        if (enabled) {
            (activity.binding as ScrollRadioBinding).group.setVisibility(0)
        } else {
            (activity.binding as ScrollRadioBinding).group.setVisibility(8)
        }
    }

    override fun isChecked(switch: SwitchCompat): Boolean {
        val key = StringDecoder.decode("", "")
        // isChecked has a side effect: it updates the group's visibility every time the adapter
        // queries it.
        val enabled = DebugPrefs.getBoolean3(activity, key)
        if (enabled) {
            (activity.binding as ScrollRadioBinding).group.setVisibility(0)
        } else {
            (activity.binding as ScrollRadioBinding).group.setVisibility(8)
        }
        return enabled
    }
}
