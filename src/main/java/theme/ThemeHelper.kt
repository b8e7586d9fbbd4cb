package theme

import android.app.Activity

/** The language screen's second status-bar step; there is nothing more to set. */
object ThemeHelper {
    @JvmStatic
    fun bind(activity: Activity) {
    }
}
