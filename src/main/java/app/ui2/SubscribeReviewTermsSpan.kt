/*
 * Clickable span that starts a purchase restore. A tap replaces any progress dialog with a fresh
 * loading one and launches SubscribeReviewRestorePurchase on an IO coroutine in the activity's
 * lifecycleScope. It then schedules message 10 on mainHandler one second later.
 */
package app.ui2

import android.app.ProgressDialog
import android.os.Handler
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import text.Strings as StringCipher
import app.util2.CoroutineExtensions
import app.logging.Logger2
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.activity.SubscribeReviewActivity

class SubscribeReviewTermsSpan(private val activity: SubscribeReviewActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val act = activity

        try {
            try {
                // Dismissing the old dialog first keeps repeated taps from stacking dialogs.
                act.progressDialog?.dismiss()
                act.progressDialog = null
            } catch (ignored: Exception) {
                try {
                    ignored.printStackTrace()
                } catch (ex: Exception) {
                    throw ex
                }
            }

            try {
                act.progressDialog = ProgressDialog(act)
                act.progressDialog?.setMessage(act.getString(R.string.loading_terms))
                act.progressDialog?.isIndeterminate = true
                // Not cancelable, so back press or an outside touch cannot close it.
                act.progressDialog?.setCancelable(false)

                // The dialog is shown only on a live activity; otherwise it is built but never
                // shown.
                if (!act.isDestroyed && !act.isFinishing) {
                    act.progressDialog?.show()
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        Logger2.log(StringCipher.decode("", ""))

        CoroutineExtensions.launchOnIo(
            act.lifecycleScope,
            SubscribeReviewRestorePurchase(act, null)
        )

        // Removing any pending message 10 first means repeated taps leave one pending message, due
        // 1000 ms after the latest tap.
        act.mainHandler.removeMessages(10)
        act.mainHandler.sendEmptyMessageDelayed(10, 1000)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
        ds.linkColor = ContextCompat.getColor(activity, R.color.link_color)
    }
}
