package app.image.cache

/** What writes an image's data into a cache file, Glide's DiskCache.Writer. */
typealias Host = com.bumptech.glide.load.engine.cache.DiskCache.Writer
