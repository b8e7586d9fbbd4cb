/*
 * Binds one debug switch row to a boolean in DebugPrefs: the adapter calls isChecked to draw the
 * switch, and onCheckedChanged stores each toggle.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings as ViewKeyDecoder
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity
import text.Strings

class DebugSwitchChangeListener(private val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {
    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        // The write key is decoded with the toggled view as an argument, while isChecked reads a
        // key decoded without any view.
        val key = ViewKeyDecoder.decode("", "", view, "", "")
        DebugPrefs.putBoolean2(activity, key, isChecked)
    }

    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        Strings.decode("", "")
        val key = Strings.decode("", "")
        return DebugPrefs.getBoolean2(activity, key)
    }
}
