/*
 * Fills a feedback request with a message, the no-reply address string resource, device details
 * and the log root directory, then passes them to the sender.
 */
package app.ui2

import android.content.Context
import text.Strings
import callback.FeedbackCallback
import callback.FeedbackMailer as FeedbackSender
import app.logging2.LogFileManager
import app.remote.base.BaseActivity
import app.util2.DeviceInfo

class ReportInfoProvider : FeedbackCallback() {

    override fun onRequest(context: Context, callback: FeedbackSender) {
        val message = Strings.decode("", "")
        val toAddress = context.getString(smart.tv.remote.control.roku.R.string.no_reply_query_item_email)
        // The context must be a BaseActivity; any other context throws ClassCastException.
        val info = DeviceInfo.DeviceInfoBuilder.buildDeviceInfo(context as BaseActivity<*>)
        val dir = LogFileManager.config?.logRootDir ?: ""
        callback.sendFeedback(message, toAddress, info, dir)
    }
}
