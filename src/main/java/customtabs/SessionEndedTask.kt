package customtabs

import android.os.Build
import android.util.Base64
import app.device.media.DeviceMediaBrowser
import app.device.media.SonyApi
import app.device2.DeviceCallback
import app.logging.Logger2
import prefs.SharedPrefsHelper
import text.Strings

/**
 * Registers this phone with a [DeviceMediaBrowser] TV that has no session cookie. Accepted at once: the
 * cookie becomes the session and the listener hears the device is ready. A 401 means the TV shows a PIN:
 * the time is kept and the listener is told pairing is needed; [register] then runs again with the PIN.
 */
class SessionEndedTask(
    @JvmField val browser: DeviceMediaBrowser,
    @JvmField val listener: DeviceCallback?,
    @JvmField val reconnect: Boolean
) : Runnable {

    override fun run() {
        register(browser, listener, null)
    }

    companion object {
        @JvmStatic
        fun register(browser: DeviceMediaBrowser, listener: DeviceCallback?, pin: String?) {
            val base = browser.fallbackUrl.takeUnless { it.isNullOrEmpty() } ?: SonyApi.baseUrl(browser.deviceIp)
            val name = Build.MODEL
            val params = String.format(Strings.decode("", ""), name, browser.device.id, name)
            val headers = if (pin == null) emptyMap()
            else mapOf(Strings.decode("", "") to Strings.decode("", "") + Base64.encodeToString((Strings.decode("", "") + pin).toByteArray(), Base64.NO_WRAP))
            try {
                val reply = SonyApi.post(base + SonyApi.SERVICE_ACCESS_CONTROL, SonyApi.rpc(Strings.decode("", ""), params, 8), null, headers)
                when {
                    reply.code == 200 && !reply.cookie.isNullOrEmpty() -> {
                        browser.savedSession = reply.cookie
                        SharedPrefsHelper.putString(browser.appContext, Strings.decode("", "") + browser.deviceIp, reply.cookie)
                        listener?.onDeviceRemoved(browser.device)
                    }
                    reply.code == 401 -> {
                        browser.lastRefreshTime = System.currentTimeMillis()
                        listener?.onDeviceState(browser.device, false)
                    }
                    else -> {
                        Logger2.log(Strings.decode("", "") + reply.code)
                        listener?.onMessage(Strings.decode("", "") + reply.code)
                    }
                }
            } catch (e: Exception) {
                Logger2.log(Strings.decode("", "") + e)
                listener?.onMessage(e.message ?: e.toString())
            }
        }
    }
}
