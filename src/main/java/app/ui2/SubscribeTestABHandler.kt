/*
 * Handler callback for SubscribeTestABActivity that acts only on message code 0xA. For that code
 * it dismisses and clears the progress dialog, shows the error dialog and logs an analytics event.
 */
package app.ui2

import android.os.Handler
import android.os.Message
import app.analytics.Analytics
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity
import text.Strings

class SubscribeTestABHandler(private val activity: SubscribeTestABActivity) : Handler.Callback {
   
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            0xA -> {
                try {
                    // The inner catch lets the error dialog still show if dismissing fails. The
                    // outer catch keeps any later exception from escaping the handler.
                    try {
                        activity.progressDialog?.dismiss()
                        activity.progressDialog = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.showErrorDialog()
                    Analytics.logEvent(
                        activity,
                        Strings.decode("", ""),
                        Strings.decode("", "")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, including for 0xA.
        return false
    }
}
