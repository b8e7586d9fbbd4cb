package util

import android.content.res.Resources

/** Density conversions on the system's display metrics. */
object Dimens {
    @JvmStatic
    fun toPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
