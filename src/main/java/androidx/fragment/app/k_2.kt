package androidx.fragment.app

import app.ui.WifiSearchFragment2
import com.connectsdk.device.ConnectableDevice

/**
 * App work posted to a handler, chosen by [kind] (an R8-merged lambda of the app, not a library class).
 * - 7: WifiSearchFragment2.onDeviceSelected, once the progress has shown for a second: it goes away
 *   and the connected TV is taken on under its name.
 */
class k_2(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            7 -> {
                val fragment = first as WifiSearchFragment2
                fragment.dismissProgress()
                fragment.connectDeviceWithName(second as ConnectableDevice?, third as String?)
            }

            else -> throw IllegalArgumentException("k_2 kind $kind")
        }
    }
}
