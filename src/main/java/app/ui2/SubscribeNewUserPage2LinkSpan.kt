/*
 * Clickable span in SubscribeNewUserTestBPage2Activity that starts a purchase restore when tapped.
 * It replaces any open progress dialog with a new non-cancelable one and logs the tap. It then
 * runs restorePurchases through launchOnIo and schedules message 10 on the activity's
 * callbackHandler.
 */
package app.ui2

import android.app.ProgressDialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.logging.Logger2 as Logger
import text.Strings
import app.util2.CoroutineExtensions
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class SubscribeNewUserPage2LinkSpan(val activity: SubscribeNewUserTestBPage2Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            // The previous dialog is dismissed and cleared first, so two progress dialogs never
            // stack up.
            try {
                val progressDialog = activity.progressDialog
                if (progressDialog != null) {
                    progressDialog.dismiss()
                }
                activity.progressDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val progressDialog = ProgressDialog(activity)
            activity.progressDialog = progressDialog
            progressDialog.setMessage(activity.getString(R.string.progress_sub_title))
            progressDialog.setIndeterminate(true)
            progressDialog.setCancelable(false)
            // Showing a dialog on a finishing or destroyed activity can fail with a bad window
            // token. In that case show is skipped, but the dialog stays stored.
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                val progressDialog2 = activity.progressDialog
                if (progressDialog2 != null) {
                    progressDialog2.show()
                }
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        Logger.log(Strings.decode("", ""))
        CoroutineExtensions.launchOnIo(activity.lifecycleScope) {
            activity.restorePurchases()
        }
        // Schedule message 10 on the activity's handler after one second.
        activity.callbackHandler.removeMessages(10)
        // Because pending 10s are removed just before, repeated taps leave a single message, due
        // 1000 ms after the last tap.
        activity.callbackHandler.sendEmptyMessageDelayed(10, 1000L)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.setUnderlineText(true)
        ds.linkColor = ContextCompat.getColor(activity, R.color.color_remove_ads_price)
    }
}
