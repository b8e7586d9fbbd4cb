/*
 * Click listener for a switch list row whose tap only calls Handler_Looper.triples(); the clicked
 * view is not read.
 */
package app.ui2

import android.view.View
import app.adapter.SwitchListAdapter
import text.Strings

class DefaultClickListener : SwitchListAdapter.CheckedListenerBase() {
    override fun onClick(view: View) {
        Strings.get("", "")
        Handler_Looper.triples()
    }
}
