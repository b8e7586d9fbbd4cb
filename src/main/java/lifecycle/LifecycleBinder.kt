package lifecycle

import android.app.Activity

/**
 * Called by ActivityLanguage right after its onCreate (after [views.ViewBinder.bind]). The first
 * commit holds only the call, not what it did, so [bind] changes nothing.
 */
object LifecycleBinder {
    @JvmStatic
    fun bind(activity: Activity) {
    }
}
