// Stand-in for path_provider's use of ContextCompat.getDataDir. Reached only by the R8-merged
// lambda app.dispatch3.CallbackDispatcher.
package storage

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

object ContextDirs {
    fun dataDir(context: Context): File? = ContextCompat.getDataDir(context)
}
