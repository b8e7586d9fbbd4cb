package util

import android.content.res.Resources

/** Density conversions on the system's display metrics. */
object Dimens {
    /** [dp] density-independent pixels in pixels of this display. */
    @JvmStatic
    fun toPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
