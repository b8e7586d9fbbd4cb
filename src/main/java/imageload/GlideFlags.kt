package imageload

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder

// Request options (Glide Option keys) that the app's Glide extras read.
object GlideFlags {
    // Set to true in a request's options to let DrawableDecoder decode an InputStream into a
    // BitmapDrawable; left unset, the decoder declines the stream.
    @JvmField
    val USE_DRAWABLE_DECODER: Option<Boolean> = Option.memory("com.dj.USE_DRAWABLE_DECODER")

    // Carries the encoder built from Glide's array pool as its default value; BaseApp sets it.
    @JvmField
    var encoderOption: Option<BitmapEncoder>? = null

    // The flags object itself: BaseApp reads it so that the flags are loaded before it sets
    // encoderOption.
    @JvmStatic
    val encoderFlag: GlideFlags
        get() = this
}
