/*
 * Binds one debug-screen switch to a single boolean preference: toggling writes
 * DebugPrefs.PREF_KEY.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugSwitchListener7(private val activity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {

    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        DebugPrefs.putBoolean3(activity, DebugPrefs.PREF_KEY, isChecked)
    }

    /**
     * The passed switch is ignored; the stored preference alone decides the shown state.
     */
    override fun isChecked(switchCompat: SwitchCompat?): Boolean {
        return DebugPrefs.getBoolean3(activity, DebugPrefs.PREF_KEY)
    }
}
