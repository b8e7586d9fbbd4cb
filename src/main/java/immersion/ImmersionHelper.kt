package immersion

import android.app.Activity

/** The language screen's status-bar step; its status-bar spacer already keeps the content below the bar. */
object ImmersionHelper {
    @JvmStatic
    fun bind(activity: Activity) {
    }
}
