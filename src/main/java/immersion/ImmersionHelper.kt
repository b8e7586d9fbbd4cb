package immersion

import android.app.Activity

/**
 * ActivityLanguage's first status-bar step, right after it sizes its status-bar spacer. The first
 * commit holds only the call: no body, and no ImmersionBar member of this shape (the library's
 * one-argument calls on an activity either return a builder or fit the content below the status
 * bar, which the spacer is there to do). So [bind] changes nothing.
 */
object ImmersionHelper {
    @JvmStatic
    fun bind(activity: Activity) {
    }
}
