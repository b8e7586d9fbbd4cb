/*
 * Backs a list of debug switches with DebugPrefs. A toggle writes its checked state under a key
 * that decodeKey computes from the toggled view, while isChecked reads one fixed decoded key.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings as HashUtil
import text.Strings
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugSwitchListener(private val debugActivity: DebugActivity) : SwitchListAdapter.SimpleItemListener() {

    override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
        // The toggled view is one of decodeKey's inputs, so the key that gets written depends on
        // that view.
        val key = HashUtil.decodeKey(
            "",
            "",
            buttonView,
            "",
            ""
        )
        DebugPrefs.putBoolean(debugActivity, key, isChecked)
    }

    override fun isChecked(buttonView: SwitchCompat): Boolean {
        val key = Strings.decode("", "")
        // The stored boolean sets the switch's checked state; buttonView plays no part in the
        // lookup.
        return DebugPrefs.getBoolean(debugActivity, key)
    }
}
