package screen

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** Lets a screen draw under a transparent status bar with dark icons; its own spacer view keeps the content below. */
object WindowSetup {
    @JvmStatic
    fun apply(activity: Activity) {
        ImmersionBar.with(activity)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
    }
}
