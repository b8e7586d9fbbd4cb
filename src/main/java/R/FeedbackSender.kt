/*
 * Implements FeedbackMailer by copying the configured attachment URIs, packing them with the form
 * fields into an AttachmentCollector task, and running that task on a new background thread.
 */
package R

import callback.FeedbackCallback
import callback.FeedbackMailer
import android.app.Activity
import android.net.Uri
import app.functional.Supplier
import app.remote.base.BaseActivity
import kotlin.concurrent.thread

class FeedbackSender(
    activity: BaseActivity<*>,
    val listener: FeedbackCallback,
    val appName: String,
    val email: String,
    val resultUriList: ArrayList<Uri>,
    val endListener: Supplier<Unit>
) : FeedbackMailer {
    val activity: Activity = activity

    override fun sendFeedback(
        feedbackEmail: String,
        feedbackContent: String,
        selectedBoxText: String,
        attachmentsPath: String
    ) {
        // Each send gets its own copy, so the task never holds resultUriList itself.
        val uriList = ArrayList<Uri>(resultUriList)
        val task = AttachmentCollector(
            attachmentsPath,
            selectedBoxText,
            activity,
            uriList,
            listener,
            appName,
            feedbackContent,
            email,
            feedbackEmail,
            endListener
        )

        // sendFeedback returns at once, and the task runs off the calling thread.
        thread { task.invoke() }
    }
}
