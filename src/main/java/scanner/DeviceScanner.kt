package scanner

import android.content.Context
import com.connectsdk.discovery.DiscoveryManager

/**
 * Starts a search for TVs from a screen. A running discovery (BackgroundService's) is asked to search
 * again at once; before any, one is set up for the default device types and started, and the
 * service's listener gets the devices found so far when it registers.
 */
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
