package shape

import java.nio.charset.Charset

/** Shared text settings of the app's file names. */
object CornerSize {
    /** The charset file names are read and compared in. */
    @JvmField
    val charset: Charset = Charsets.UTF_8
}
