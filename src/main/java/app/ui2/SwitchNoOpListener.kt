/*
 * Switch listener that keeps no state: changes have no effect and isChecked always returns false.
 */
package app.ui2

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.adapter.SwitchListAdapter

class SwitchNoOpListener : SwitchListAdapter.SimpleItemListener() {

    override fun onCheckedChanged(view: View, isChecked: Boolean) {
        view.context
    }

    override fun isChecked(switchView: SwitchCompat): Boolean {
        switchView.context
        return false
    }
}
