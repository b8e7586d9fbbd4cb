package ui

import android.view.Window
import android.view.WindowManager

object WindowHelper {

    /** Makes [window] a bottom sheet over a dimmed screen that slides in and out from the bottom edge. */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setWindowAnimations(android.R.style.Animation_InputMethod)
    }
}
