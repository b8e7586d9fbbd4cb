package imageload

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder

object GlideFlags {
    // Set to true in a request's options to let DrawableDecoder decode an InputStream; left unset, the decoder declines it.
    @JvmField
    val USE_DRAWABLE_DECODER: Option<Boolean> = Option.memory("com.dj.USE_DRAWABLE_DECODER")

    @JvmField
    var encoderOption: Option<BitmapEncoder>? = null

    @JvmStatic
    val encoderFlag: GlideFlags
        get() = this
}
