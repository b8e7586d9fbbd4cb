package fileprovider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** The app's content provider for sharing its own files (androidx FileProvider). */
open class FileUriProvider : FileProvider() {

    class UriFactory(private val context: Context, private val authority: String) {
        fun create(file: File): Uri = getUriForFile(context, authority, file)
    }

    companion object {
        @JvmStatic
        fun forAuthority(context: Context, authority: String): UriFactory = UriFactory(context, authority)
    }
}
