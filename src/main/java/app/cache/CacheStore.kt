package app.cache

import app.image.Transformation
import app.image.cache.Host
import java.io.File

/** A disk cache of image data, keyed as Glide keys it (Glide's DiskCache get/put). */
interface CacheStore {
    fun getCacheFile(transformation: Transformation): File?

    /** Stores what [host] writes under [transformation]. */
    fun onAdLoaded(transformation: Transformation, host: Host)
}
