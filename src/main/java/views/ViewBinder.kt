package views

import android.app.Activity

/** Binds a screen's views once the language screen is created; there is nothing more to bind. */
object ViewBinder {
    @JvmStatic
    fun bind(activity: Activity) {
    }
}
