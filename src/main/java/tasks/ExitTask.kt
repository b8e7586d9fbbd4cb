package tasks

import android.content.Context
import app.util2.CacheDirs
import java.io.File
import text.Strings

/**
 * Background work when a screen is left; [kind] says which. Kind 2 (EditRemoteActivity): the
 * remote being edited is dropped, so its cached copy (the file DispatchTask kind 19 reads) is deleted.
 */
class ExitTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val context = target as Context
                try {
                    File(CacheDirs.getCacheDirPath(context), Strings.decode("", "")).delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
