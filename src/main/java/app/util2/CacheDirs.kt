/*
 * Resolves a directory inside the cache of the device-protected context and returns its absolute
 * path, creating the directory when it is absent.
 */
package app.util2

import android.content.Context
import model.Record
import smart.tv.remote.control.roku.provider.MyFileProvider
import text.Strings
import java.io.File

internal object CacheDirs {
    fun getCacheDirPath(context: Context?): String {
        val file = File(MyFileProvider.getDeviceProtectedContext(context).cacheDir.absolutePath + Strings.decode("", ""))
        // The results of mkdirs are not checked, so the path is returned even when the directory
        // could not be created.
        if (!file.exists()) {
            file.mkdirs()
            if (!file.isDirectory) {
                file.mkdirs()
            }
        }
        return file.absolutePath
    }

    internal interface ResultCallback {
        fun onResult(record: Record)
    }
}
