package androidx.appcompat.widget.alpha.utils

import android.content.Context
import fileprovider.FileUriProvider

/** File provider of the feedback screens: it shares the mail attachment and the camera photos under the app's files folder. */
class FbFileProvider : FileUriProvider() {
    companion object {
        @JvmStatic
        fun getDataLocalDirForFileProvider(context: Context): Context = context.applicationContext ?: context
    }
}
