package tasks

import android.content.Context
import app.util2.CacheDirs
import java.io.File
import text.Strings

/** Background work when a screen is left, by [kind]; 2: the dropped remote's cached copy is deleted. */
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
