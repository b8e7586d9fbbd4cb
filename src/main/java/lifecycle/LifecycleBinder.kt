package lifecycle

import android.app.Activity

/** Binds the language screen to its lifecycle once created; there is nothing more to bind. */
object LifecycleBinder {
    @JvmStatic
    fun bind(activity: Activity) {
    }
}
