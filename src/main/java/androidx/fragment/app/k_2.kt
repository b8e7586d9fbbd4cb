package androidx.fragment.app

import app.device.media.DeviceMediaBrowser
import app.device.media.SonyApi
import app.device2.ConnectionListener
import app.ui.WifiSearchFragment2
import org.json.JSONObject
import com.connectsdk.device.ConnectableDevice
import text.Strings

/**
 * App work posted to a handler, chosen by [kind].
 * - 7: the progress goes away and the connected TV is taken on under its name.
 * - 8: the text goes into the TV's text field.
 */
class k_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val fragment = first as WifiSearchFragment2
                fragment.dismissProgress()
                fragment.connectDeviceWithName(second as ConnectableDevice?, third as String?)
            }

            8 -> SonyApi.call(first as DeviceMediaBrowser, SonyApi.SERVICE_APP_CONTROL,
                SonyApi.rpc(Strings.decode("", ""), Strings.decode("", "") + JSONObject.quote(second as String?) + Strings.decode("", ""), 601), third as ConnectionListener?)

            else -> throw IllegalArgumentException("k_2 kind $kind")
        }
    }
}
