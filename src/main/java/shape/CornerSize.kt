package shape

import java.nio.charset.Charset

/** Shared text settings of the app's file names. */
object CornerSize {
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
