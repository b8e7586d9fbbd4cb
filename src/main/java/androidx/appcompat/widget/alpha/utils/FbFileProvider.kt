package androidx.appcompat.widget.alpha.utils

import android.content.Context
import fileprovider.FileUriProvider

/**
 * File provider of the feedback screens (authority "<package>.fb.fileprovider"): it shares the
 * mail attachment and the camera photos kept under the app's files folder.
 */
class FbFileProvider : FileUriProvider() {
    companion object {
        // The context whose files folder this provider serves (the app's normal storage), so files
        // made under it always have a content URI.
        @JvmStatic
        fun getDataLocalDirForFileProvider(context: Context): Context = context.applicationContext ?: context
    }
}
