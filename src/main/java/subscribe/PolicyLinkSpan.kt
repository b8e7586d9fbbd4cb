package subscribe

import android.app.ProgressDialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.coroutines.ActivityCoroutine
import app.logging.Logger2
import app.ui2.restorePurchaseTask
import app.util2.ColorResolver
import app.util2.CoroutineExtensions
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity
import text.Strings

/** The restore link of the TestAB page: queries the store's purchases behind the progress dialog, timing out in 1 s. */
class PolicyLinkSpan(private val activity: SubscribeTestABActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        try {
            try {
                activity.progressDialog?.dismiss()
                activity.progressDialog = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val dialog = ProgressDialog(activity)
            activity.progressDialog = dialog
            dialog.setMessage(activity.getString(R.string.cl_restore_progress))
            dialog.isIndeterminate = true
            dialog.setCancelable(false)
            if (!activity.isDestroyed && !activity.isFinishing) dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger2.log(Strings.decode("", ""))
        CoroutineExtensions.launchOnIo(ActivityCoroutine.scopeOf(activity)) {
            restorePurchaseTask(activity)
        }
        activity.callbackHandler.removeMessages(10)
        activity.callbackHandler.sendEmptyMessageDelayed(10, 1000L)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.linkColor = ColorResolver.getColor(activity, R.color.colorAccent)
    }
}
