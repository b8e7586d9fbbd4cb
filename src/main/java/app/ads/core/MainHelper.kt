package app.ads.core

import app.media.thumbs.MediaModelLoader
import app.media.thumbs.MediaPath
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import java.security.MessageDigest

/**
 * Helpers of the ad set-up; [md5Hex] makes the ids the ad SDK knows a device or a package by. Also
 * the Glide factory MyAppGlideModule registers for [MediaPath]: a song's or video's embedded picture.
 */
class MainHelper : ModelLoaderFactory<MediaPath, InputStream> {

    @Suppress("UNCHECKED_CAST")
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<MediaPath, InputStream> =
        MediaModelLoader() as ModelLoader<MediaPath, InputStream>

    override fun teardown() {}

    companion object {
        /** The MD5 digest of [value]'s UTF-8 bytes as 32 lower-case hex digits (of "" for null). */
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
