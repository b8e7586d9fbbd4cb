/*
 * Binds one debug switch to an integer in DebugPrefs rather than a boolean: checked stores 2 and
 * unchecked stores 0.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter
import text.Strings as StringCipher
import text.Strings as ParamCheck
import prefs.DebugPrefs
import smart.tv.remote.control.roku.activity.DebugActivity

class DebugModeSwitchListener(
    private val activity: DebugActivity,
) : SwitchListAdapter.SimpleItemListener() {

    override fun onCheckedChanged(
        view: View,
        isChecked: Boolean,
    ) {
        DebugPrefs.putInt3(activity, if (isChecked) 2 else 0, ParamCheck.checkAndDecode("", "", view, "", ""))
    }

    override fun isChecked(switchView: SwitchCompat): Boolean {
        val key = StringCipher.decode("", "")
        // The read runs under a lock on the DebugPrefs class. A missing key defaults to 0, and
        // only a stored 2 shows as checked, so a stored 1 reads as off.
        return synchronized(DebugPrefs::class.java) {
            DebugPrefs.preferences(activity).getInt(key, 0) == 2
        }
    }
}
