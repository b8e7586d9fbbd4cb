package util

import android.app.Activity
import androidx.annotation.ColorInt
import com.gyf.immersionbar.ImmersionBar

/** Paints the status bar of a screen in one colour, with dark or light icons. */
object StatusBarUtils {
    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int, darkFont: Boolean) {
        ImmersionBar.with(activity)
            .statusBarColorInt(color)
            .statusBarDarkFont(darkFont)
            .init()
    }
}
