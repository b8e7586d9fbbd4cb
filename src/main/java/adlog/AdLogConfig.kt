package adlog

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/** Settings of the ad log and its short coloured messages; the log is on in debuggable builds only. */
object AdLogConfig {

    class Config {
        var url: String = ""
        var level: Int = 0
    }

    @JvmField
    var enabled = false

    @JvmField
    var config: Config = Config()

    @JvmStatic
    val isLogEnabled: Boolean
        get() = enabled

    @JvmStatic
    fun init(context: Context) {
        enabled = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    fun init(context: Context, config: Config) {
        init(context)
        this.config = config
    }

    @JvmStatic
    fun show(activity: Activity, message: String, color: Int, tag: String) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (!TextUtils.isEmpty(tag)) {
            Log.i(tag, message)
        }
        val density = activity.resources.displayMetrics.density
        val background = GradientDrawable()
        background.setColor(color)
        background.cornerRadius = 8 * density
        val text = TextView(activity)
        text.text = message
        text.setTextColor(Color.WHITE)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        text.gravity = Gravity.CENTER
        val padding = (12 * density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.background = background
        val toast = Toast(activity.applicationContext)
        @Suppress("DEPRECATION")
        toast.view = text
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    @JvmStatic
    fun showMessage(activity: Activity, message: String, color: Int, tag: String) {
        show(activity, message, color, tag)
    }
}
