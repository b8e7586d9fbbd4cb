package app.ads.core

import app.media.thumbs.MediaModelLoader
import app.media.thumbs.MediaPath
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import java.security.MessageDigest

/** Helpers of the ad set-up, and the Glide loader factory for [MediaPath]. */
class MainHelper : ModelLoaderFactory<MediaPath, InputStream> {

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<MediaPath, InputStream> =
        MediaModelLoader() as ModelLoader<MediaPath, InputStream>

    override fun teardown() {}

    companion object {
        @JvmStatic
        fun md5Hex(value: String?): String {
            val digest = MessageDigest.getInstance("MD5").digest((value ?: "").toByteArray(Charsets.UTF_8))
            val hex = StringBuilder(digest.size * 2)
            for (b in digest) {
                hex.append(String.format("%02x", b.toInt() and 0xff))
            }
            return hex.toString()
        }
    }
}
