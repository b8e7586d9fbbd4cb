package app.browser

import android.app.Activity
import android.view.View

/** Sizes of the browser's address bar, and small view helpers of the browser's lists. */
object ViewUtils {

    /** The size a measure takes when none is given. */
    const val DEFAULT_SIZE = 0

    /** The width of the address suggestions' drop-down: the screen's width. */
    @JvmStatic
    fun computeDropDownWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    /** The measure state read before a window is sized: the default size. */
    @JvmField
    val state: Int = DEFAULT_SIZE

    /** Checks a list row's view before its holder keeps it. */
    @JvmStatic
    fun setupView(view: View?) {
        requireNotNull(view) { "itemView" }
    }
}
