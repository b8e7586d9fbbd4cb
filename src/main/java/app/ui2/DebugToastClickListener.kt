/*
 * On click, shows a short toast whose text ends with the status that RatingPrompt has stored for
 * this activity. ToastPatcher receives the toast before show(), and any exception while building
 * or showing it is only printed.
 */
package app.ui2

import android.view.View
import android.widget.Toast
import app.adapter.SwitchListAdapter
import app.util2.RatingPrompt
import app.util2.ToastPatcher
import smart.tv.remote.control.roku.activity.DebugActivity
import text.Strings

class DebugToastClickListener(val activity: DebugActivity) : SwitchListAdapter.CheckedListenerBase() {

    override fun onClick(v: View?) {
        Strings.decode("", "")
        val status = RatingPrompt.getStoredStatus(activity)
        // String concatenation turns a null status into the text "null" rather than failing.
        val msg = Strings.decode("", "") + status
        try {
            val toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            ToastPatcher.hookToastHandler(toast)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
