/*
 * Builds a text about the device from a stored preference string and from whether the consumer
 * infrared service reports an IR emitter; INSTANCE exposes the builder.
 */
package app.util2

import android.hardware.ConsumerIrManager
import app.remote.base.BaseActivity
import prefs.SharedPrefsHelper
import text.Strings

object DeviceInfo {
    val INSTANCE = DeviceInfoBuilder

    object DeviceInfoBuilder {
        fun buildDeviceInfo(activity: BaseActivity<*>): String {
            Strings.decode("", "")
            val builder = StringBuffer()
            builder.append(Strings.decode("", "") + SharedPrefsHelper.getString2(activity, Strings.decode("", ""),""))
            // A null service gives false rather than an error, because the == true comparison is
            // null-safe.
            builder.append(Strings.decode("", "") + ((activity.applicationContext.getSystemService(Strings.decode("", "")) as ConsumerIrManager?)?.hasIrEmitter() == true))
            return builder.toString()
        }
    }
}
