/*
 * Closes the soft keyboard of an activity's window.
 */
package app.input

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    /** Hides the soft keyboard from the activity's focused window. */
    @JvmStatic
    fun hide(activity: Activity) {
        // With nothing focused, the decor view's window token still names the activity's window.
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
