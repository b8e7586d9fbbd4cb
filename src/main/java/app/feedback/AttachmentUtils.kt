package app.feedback

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Files attached to the feedback mail: where they go and the size limit of the whole mail. */
object AttachmentUtils {

    @JvmStatic
    fun prepareFile(path: String, name: String): File {
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, name)
        if (file.exists()) {
            file.delete()
        }
        return file
    }

    @JvmStatic
    fun getAttachmentFilePath(context: Context): String {
        val dir = File(context.filesDir, "fb_attachment")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "feedback_info.txt").absolutePath
    }

    // Whether [uri] still fits beside [attachments] within [maxBytes] in all.
    @JvmStatic
    fun canAttach(activity: Activity, attachments: List<Uri>, uri: Uri, maxBytes: Long): Boolean {
        val size = sizeOf(activity, uri)
        if (size < 0) {
            return false
        }
        var total = size
        for (attached in attachments) {
            if (attached == uri) {
                return false
            }
            total += maxOf(sizeOf(activity, attached), 0L)
        }
        return total <= maxBytes
    }

    @JvmStatic
    fun addAttachment(activity: Activity, attachments: MutableList<Uri>, uri: Uri, maxBytes: Long): Boolean {
        if (!canAttach(activity, attachments, uri, maxBytes)) {
            return false
        }
        attachments.add(uri)
        return true
    }

    private fun sizeOf(context: Context, uri: Uri): Long {
        try {
            if (uri.scheme == "file") {
                val file = File(uri.path ?: return -1L)
                return if (file.exists()) file.length() else -1L
            }
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0)
                }
            }
            context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { descriptor ->
                return descriptor.length
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1L
    }
}
