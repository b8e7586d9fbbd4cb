package app.image

/** A cache key of an image, Glide's Key. */
typealias Transformation = com.bumptech.glide.load.Key
