// Stand-in for core's private ContentInfoCompat builder implementations, built through the public ContentInfoCompat.Builder.
package compat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

class ContentPayload {

    interface Builder {
        fun setLinkUri(uri: Uri?)
        fun setExtras(extras: Bundle?)
        fun build(): ContentInfoCompat
    }

    open class BaseBuilder(clip: ClipData, source: Int) : Builder {
        private val builder = ContentInfoCompat.Builder(clip, source)
        override fun setLinkUri(uri: Uri?) {
            builder.setLinkUri(uri)
        }

        override fun setExtras(extras: Bundle?) {
            builder.setExtras(extras)
        }

        override fun build(): ContentInfoCompat = builder.build()
    }

    class ModernBuilder(clip: ClipData, source: Int) : BaseBuilder(clip, source)

    class LegacyBuilder(clip: ClipData, source: Int) : BaseBuilder(clip, source)
}
