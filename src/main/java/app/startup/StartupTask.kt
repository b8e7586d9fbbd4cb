package app.startup

import android.content.Context
import androidx.profileinstaller.iE__2
import app.profile.ProfileCallback
import app.strings.Strings
import app.util2.CacheDirs
import com.inmobi.media.Rb
import java.io.File

class StartupTask(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> iE__2.f(context, ProfileCallback(3), iE__2.IkX, false)
            1 -> Rb.d(context)
            else -> File(CacheDirs.getCacheDirPath(context), Strings.get("", "")).deleteOnExit()
        }
    }
}
