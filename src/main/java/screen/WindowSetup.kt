package screen

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/**
 * Lets a screen draw under a transparent status bar with dark icons; the screen's own spacer view
 * (sized to the status-bar height) keeps its content below the bar.
 */
object WindowSetup {
    @JvmStatic
    fun apply(activity: Activity) {
        ImmersionBar.with(activity)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
    }
}
