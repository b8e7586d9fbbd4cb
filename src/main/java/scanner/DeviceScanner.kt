package scanner

import android.content.Context
import com.connectsdk.discovery.DiscoveryManager

/** Starts a search for TVs from a screen: a running discovery searches again at once, else one is set up and started. */
object DeviceScanner {
    @JvmStatic
    fun start(context: Context) {
        var manager = DiscoveryManager.getInstance()
        if (manager == null) {
            DiscoveryManager.init(context.applicationContext)
            manager = DiscoveryManager.getInstance()
            manager.registerDefaultDeviceTypes()
            manager.setPairingLevel(DiscoveryManager.PairingLevel.ON)
        }
        manager.start()
        manager.rescan()
    }
}
