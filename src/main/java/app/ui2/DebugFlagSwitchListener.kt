/*
 * Binds one debug switch to a boolean in DebugPrefs. Toggling writes the new state through
 * putBoolean3, and isChecked returns getBoolean3 for a decoded key.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings as StringCipher
import text.Strings as ParamCheck
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugFlagSwitchListener(
    private val activity: DebugActivity,
) : SwitchListAdapter.SimpleItemListener() {

    override fun onCheckedChanged(
        view: View,
        isChecked: Boolean,
    ) {
        val key = ParamCheck.checkAndDecode("", "", view, "", "")
        DebugPrefs.putBoolean3(activity, key, isChecked)
    }

    override fun isChecked(switchView: SwitchCompat): Boolean {
        val key = StringCipher.decode("", "")
        // Whatever getBoolean3 returns is shown as the switch state.
        return DebugPrefs.getBoolean3(activity, key)
    }
}
