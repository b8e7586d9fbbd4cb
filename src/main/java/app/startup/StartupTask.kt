/*
 * A Runnable whose kind chooses one action: 0 writes the app profile through ProfileInstaller, 1
 * calls Rb.d with the context, and any other value marks a cache-directory file for deletion when
 * the VM exits.
 */
package app.startup

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import text.Strings
import app.util2.CacheDirs
import com.inmobi.media.Rb
import java.io.File

class StartupTask(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ProfileInstaller.writeProfile(context)
            1 -> Rb.d(context)
            else -> File(CacheDirs.getCacheDirPath(context), Strings.get("", "")).deleteOnExit()
        }
    }
}
