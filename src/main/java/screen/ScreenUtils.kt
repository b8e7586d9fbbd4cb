package screen

import android.content.Context

object ScreenUtils {
    /** Width of the screen in pixels, as the resources report it. */
    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The A/B paywall's name for [screenWidth]: the end point of its badge shine sweep (same code as the test-B page). */
    @JvmStatic
    fun getNavBarHeight(context: Context): Int = screenWidth(context)
}
