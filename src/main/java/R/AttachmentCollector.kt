/*
 * Gathers feedback attachments on a background thread and then hands off to the UI thread. If path
 * is non-empty, it first prepares a file from path and name. It then writes name into an
 * attachment file and wraps that file as a Uri under the package's ".fb.fileprovider" authority.
 * The Uri is appended to attachments if canAttach allows. Finally it posts a FeedbackEmailTask
 * with the resulting list.
 */
package R

import callback.FeedbackCallback
import android.app.Activity
import android.net.Uri
import androidx.appcompat.widget.alpha.utils.FbFileProvider
import attachment.AttachmentWriter
import app.functional.Supplier
import app.feedback.AttachmentUtils as Codec
import java.io.File
import fileprovider.FileUriProvider

internal class AttachmentCollector(
    private val path: String,
    private val name: String,
    private val activity: Activity,
    val attachments: ArrayList<Uri>,
    val listener: FeedbackCallback,
    private val appName: String,
    val feedbackContent: String,
    val reasonSelectArray: String,
    val feedbackEmail: String,
    val endListener: Supplier<Unit>
) : Supplier<Unit> {

    override fun invoke() {
        // An empty path skips preparation, and a failure there is only printed, so the attachment
        // step still runs.
        if (!android.text.TextUtils.isEmpty(path)) {
            try {
                Codec.prepareFile(
                    path,
                    name
                )
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        try {
            val str = Codec.getAttachmentFilePath(activity)
            AttachmentWriter.write(name, str)
            val file = File(str)
            // A missing or zero-length file adds nothing, and the email still opens with the
            // incoming Uris.
            if (file.exists() && file.length() > 0) {
                val authority = activity.applicationInfo.packageName + ".fb.fileprovider"
                val exists = file.exists()
                val bitmap: Uri? = if (exists) {
                    if (exists) {
                        FileUriProvider.forAuthority(
                            FbFileProvider.getDataLocalDirForFileProvider(activity),
                            authority
                        ).create(file)
                    } else {
                        Uri.fromFile(file)
                    }
                } else {
                    null
                }
                if (bitmap != null) {
                    // size limit of 25 MB
                    if (Codec.canAttach(
                            activity,
                            attachments,
                            bitmap,
                            26214400
                        )
                    ) {
                        attachments.add(bitmap)
                    }
                }
            }
        } catch (th2: Throwable) {
            th2.printStackTrace()
        }
        //弹出 邮箱选择界面
        activity.runOnUiThread(
            FeedbackEmailTask(
                listener,
                activity,
                appName,
                feedbackContent,
                reasonSelectArray,
                feedbackEmail,
                attachments,
                endListener
            )
        )
    }
}
