package views

import android.app.Activity

/**
 * Called by ActivityLanguage right after its onCreate. The first commit holds only the call, not
 * what it did, so [bind] changes nothing.
 */
object ViewBinder {
    @JvmStatic
    fun bind(activity: Activity) {
    }
}
