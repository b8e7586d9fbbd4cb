package app.browser

import android.app.Activity

/** Sizes of the browser's address bar. */
object ViewUtils {

    /** The size a measure takes when none is given. */
    const val DEFAULT_SIZE = 0

    /** The width of the address suggestions' drop-down: the screen's width. */
    @JvmStatic
    fun computeDropDownWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels
}
