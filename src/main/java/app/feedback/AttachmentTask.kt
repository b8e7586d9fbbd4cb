/*
 * Adds one attachment to uris through Codec.addAttachment with a fixed size limit, then hands the
 * resulting file to callback on the UI thread.
 */
package app.feedback

import android.net.Uri
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import callbacks.ResultCallback
import app.feedback.AttachmentUtils as Codec
import kotlin.jvm.internal.Lambda

class AttachmentTask(
    val activity: FeedbackActivity,
    val uris: ArrayList<Uri>,
    val uri: Uri,
    val callback: ResultCallback
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke(): Unit {
        val file = Codec.addAttachment(activity, uris, uri, 20971520)
        // The result is posted through runOnUiThread because the callback may touch views while
        // invoke may run off the main thread.
        activity.runOnUiThread(CallbackRunnable(0, callback, file))
        return Unit
    }
}
