package theme

import android.app.Activity

/**
 * ActivityLanguage's second status-bar step (after [immersion.ImmersionHelper.bind]). The first
 * commit holds only the call, not what it did, so [bind] changes nothing.
 */
object ThemeHelper {
    @JvmStatic
    fun bind(activity: Activity) {
    }
}
