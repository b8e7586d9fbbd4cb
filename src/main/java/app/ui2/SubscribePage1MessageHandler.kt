/*
 * Handler callback that reacts only to message 10. It drops any progress dialog, shows the
 * activity's error dialog and logs an analytics event, printing and swallowing any exception.
 */
package app.ui2

import app.analytics.Analytics
import android.os.Handler
import android.os.Message
import text.Strings as StringCipher
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

class SubscribePage1MessageHandler(private val activity: SubscribeNewUserTestBPage1Activity) :
    Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        val act = activity
        val msgId = msg.what

        if (msgId == 10) {
            try {
                // A failing dismiss is only printed, so the error dialog still shows.
                try {
                    act.progressDialog?.dismiss()
                    act.progressDialog = null
                } catch (e: Exception) {
                    try {
                        e.printStackTrace()
                    } catch (ex: Exception) {
                        throw ex
                    }
                }
                act.showErrorDialog()
                Analytics.logEvent(
                    act,
                    StringCipher.decode("", ""),
                    StringCipher.decode("", "")
                )
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        // Returning false for every message lets the Handler's own handleMessage run after this
        // callback.
        return false
    }
}
