// Stand-in for path_provider's use of ContextCompat.getDataDir.
package storage

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

object ContextDirs {
    fun dataDir(context: Context): File? = ContextCompat.getDataDir(context)
}
