/*
 * Turns on dimming behind the window that holds a view: the window's layout parameters are taken
 * from the view's root, given the dim flag and amount, and handed back to the window manager.
 */
package app.util2

import android.content.Context
import android.view.View
import android.view.WindowManager

object ViewHelper {

    /** Dims the screen behind the popup window whose content view is [contentView]. */
    fun setup(contentView: View) {
        val container = contentView.rootView
        // A root whose parameters are not window parameters is not a window's root view, so the
        // method returns with nothing changed.
        val params = container.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        params.dimAmount = 0.3f
        val windowManager = contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.updateViewLayout(container, params)
    }
}
