package app.browser

import android.app.Activity
import android.view.View

/** Sizes of the browser's address bar, and small view helpers of the browser's lists. */
object ViewUtils {

    const val DEFAULT_SIZE = 0

    @JvmStatic
    fun computeDropDownWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    @JvmField
    val state: Int = DEFAULT_SIZE

    @JvmStatic
    fun setupView(view: View?) {
        requireNotNull(view) { "itemView" }
    }
}
