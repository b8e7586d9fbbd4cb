/*
 * Handler callback that, for message 10, closes the owning activity's progress dialog, shows an
 * error and logs an analytics event. kind picks the activity: 0 treats target as SubscribeActivity
 * and calls showErrorAlert, and any other value treats it as SubscribeReviewActivity and calls
 * showErrorDialog. Every path returns false, so Handler still passes the message on to its own
 * handleMessage.
 */
package app.ui2

import android.os.Handler
import android.os.Message
import app.analytics.Analytics
import app.remote.base.BaseRemoteActivity
import text.Strings
import smart.tv.remote.control.roku.activity.SubscribeActivity
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

class DialogMessageHandler(val target: BaseRemoteActivity<*>, val kind: Int) : Handler.Callback {
    // Message 10 closes the progress dialog and shows the error.
    override fun handleMessage(msg: Message): Boolean {
        return when (kind) {
            0 -> {
                val activity = target as SubscribeActivity
                if (msg.what != 10) return false
                try {
                    // The inner try keeps a failing dismiss from skipping the error and analytics
                    // steps that follow.
                    try {
                        val progressDialog = activity.progressDialog
                        if (progressDialog != null) {
                            progressDialog.dismiss()
                        }
                        // Cleared even when no dialog was open, so a later show or dismiss never
                        // touches a stale one.
                        activity.progressDialog = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.showErrorAlert()
                    Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
                    return false
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            else -> {
                // Any kind other than 0, for example 1 or -3, takes this branch.
                val activity = target as SubscribeReviewActivity
                if (msg.what != 10) return false
                try {
                    try {
                        val progressDialog = activity.progressDialog
                        if (progressDialog != null) {
                            progressDialog.dismiss()
                        }
                        activity.progressDialog = null
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    activity.showErrorDialog()
                    Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
                    return false
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
        }
    }
}
