package app.ui2

import android.view.View
import app.adapter.SwitchListAdapter

class DefaultClickListener : SwitchListAdapter.CheckedListenerBase() {
    override fun onClick(view: View) {
        Strings.get("", "")
        Handler_Looper.triples()
    }
}
