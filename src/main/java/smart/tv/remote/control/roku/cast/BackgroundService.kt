/*
 * Runs as a background Android service that keeps a local server object (storage) running and
 * drives ConnectSDK device discovery, publishing found devices through DeviceRegistry. The static
 * starter checks whether the service already runs, then starts it at once or through a delayed
 * ServiceStarter. onCreate starts storage, starts discovery, registers a network receiver and a
 * stop receiver, and hooks a CastServiceController into CastManager; onDestroy undoes each of
 * these. Network changes restart discovery, and discovery callbacks keep DeviceRegistry.devices
 * free of duplicates and notify its listeners.
 */
package smart.tv.remote.control.roku.cast

import android.app.ActivityManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.Log

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError

import app.util2.ConnectableDeviceInfo
import app.media3.ServiceStarter
import app.media3.AppForegroundChecker
import app.device2.NetworkChangeReceiver
import app.connect.DeviceRegistry
import app.integrity.IntegrityCheck as IntegrityChecker
import text.Strings as StringDecoder

import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import app.analytics.Analytics
import smart.tv.remote.control.roku.cast.CacheEntry as RangeMediaServer

class BackgroundService : Service(), DiscoveryManagerListener,
    NetworkChangeReceiver.ConnectionListener {
    companion object {
        val logTag: String = StringDecoder.decode("", "")
        val serviceActionFilter: String = StringDecoder.decode("", "")
        /**
         * This lives in the companion object, so it is shared across service instances. Empty
         * means no network has been seen yet, which onConnectionChanged treats as no change.
         */
        var lastNetworkId = ""

        @JvmStatic
        fun startIfNotRunning(context: Context?) {
            val appForegroundChecker = AppForegroundChecker()
            val serviceIntent = Intent(
                context, BackgroundService::class.java
            )
            if (context != null) {
                val svcClass: String = BackgroundService::class.java.name
                // Any exception from the running-services query counts as not running, so a start
                // is still attempted.
                val isRunning = try {
                    val activityManager =
                        context.getSystemService(StringDecoder.decode("", "")) as ActivityManager?
                    activityManager != null && activityManager.getRunningServices(Int.MAX_VALUE)
                        .any<ActivityManager.RunningServiceInfo> { svcClass == it.service.getClassName() }
                } catch (e: Exception) {
                    Log.e(
                        StringDecoder.decode("", ""),
                        Log.getStackTraceString(e)
                    )
                    false
                }
                Analytics.Logger2.log(
                    StringDecoder.decode("", "") + isRunning
                )
                if (isRunning) return
                // Starts at once when the app is in the foreground or below Android O, where
                // background service starts are not restricted. Otherwise the start goes to
                // ServiceStarter after 200 ms.
                if (AppForegroundChecker.isAppInForeground(context) || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    try {
                        StringDecoder.decode("", "")
                        StringDecoder.decode(
                            "",
                            ""
                        )
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        Analytics.Logger2.log(
                            StringDecoder.decode("", "")
                        )
                        context.startService(serviceIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Clears anything already queued on this handler before posting, so only the
                    // newest delayed start is pending on it.
                    appForegroundChecker.mainHandler.removeCallbacksAndMessages(null)
                    appForegroundChecker.mainHandler.postDelayed(
                        ServiceStarter(appForegroundChecker,
                            context,
                            serviceIntent),
                        200
                    )
                }
            }
        }
    }

    // --- Fields (Receivers) ---
    val stopReceiver = StopReceiver()

    // --- Fields (Others) ---
    var storage: RangeMediaServer? = null
    /**
     * True only when storage started without an IOException. onDestroy stops storage only while
     * this is set.
     */
    var storageReady = false
    /**
     * Set by startDiscovery and cleared by stopDiscovery. onConnectionChanged reads it so
     * discovery is not started twice on the same network.
     */
    var discoveryStarted = false

    /**
     * Both lateinit fields are assigned in onCreate and read in onDestroy.
     */
    lateinit var networkReceiver: NetworkChangeReceiver
    lateinit var discoveryListener: CastServiceController

    // --- NetworkChangeReceiver.ConnectionListener ---
    override fun onConnectionChanged(networkId: String, isConnected: Boolean) {
        Analytics.Logger2.logWithTag(
            (StringDecoder.decode("", "")
                    + isConnected + StringDecoder.decode("", "")
                    + networkId) + StringDecoder.decode("", "") + lastNetworkId,
            logTag
        )
        // Counts as changed only when an earlier id exists and differs. With lastNetworkId empty,
        // any id is no change. With lastNetworkId A, a callback for B is a change and a callback
        // for A is not.
        val networkIdChanged = !(TextUtils.isEmpty(lastNetworkId) || TextUtils.equals(
            networkId,
            lastNetworkId
        ))
        lastNetworkId = networkId
        // On the same network while connected, discovery starts only if it is not running. On a
        // disconnect or a new network, listeners are notified and discovery is torn down, then
        // started fresh only when connected.
        if (isConnected && !networkIdChanged) {
            if (!discoveryStarted) startDiscovery()
        } else {
            Analytics.logEvent("", "", "", "", "", "", "", "")
            DeviceRegistry.notifyListeners()
            stopDiscovery()
            if (isConnected) startDiscovery()
        }
    }

    // --- Methods (Helpers/Discovery) ---
    fun startDiscovery() {
        Analytics.logEvent("", "", "", "", "", "", "", "")
        DeviceRegistry.notifyListeners()
        Analytics.Logger2.logWithTag(StringDecoder.decode("", ""), logTag)
        // init runs on every start because stopDiscovery calls onDestroy on the manager, so each
        // start configures a fresh instance.
        DiscoveryManager.init(applicationContext)
        discoveryStarted = true
        Analytics.Logger2.logWithTag(StringDecoder.decode("", ""), logTag)
        DiscoveryManager.getInstance().registerDefaultDeviceTypes()
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON)

        DiscoveryManager.getInstance().start()
        // Registering this service routes device callbacks to onDeviceAdded, onDeviceRemoved and
        // onDeviceUpdated below.
        DiscoveryManager.getInstance().addListener(this)
    }

    fun stopDiscovery() {
        Analytics.Logger2.logWithTag(StringDecoder.decode("", ""), logTag)
        val manager: DiscoveryManager? = DiscoveryManager.getInstance()
        if (manager != null) {
            manager.stop()
            manager.removeListener(this)
            manager.onDestroy()
        }

        // Cleared even when no manager is returned, so the next connected callback can start
        // discovery again.
        discoveryStarted = false
    }

    // --- Lifecycle Methods ---
    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported; the service is only started, through startIfNotRunning.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Analytics.Logger2.logWithTag(StringDecoder.decode("", ""), logTag)

        // Compares the app signature with the expected one, either a random-length prefix or the whole
        try {
            // Takes the 31 characters at offsets 254 to 284 of the signature string. A shorter
            // string throws, and the catch below treats that as a failure.
            val signature = IntegrityChecker.getSignature(this).substring(254, 285)
            val signatureBytes = signature.toByteArray(Charsets.UTF_8)

            val expectedBytes = "".toByteArray(Charsets.UTF_8)

            // Picks the check by clock parity. On an even millisecond only a random-length prefix
            // is compared; otherwise the whole slice must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                // checkedUpTo stays below half the byte count. For a 31-byte slice that is 0 to
                // 14, and because IntRange is inclusive, 1 to 15 leading bytes are compared.
                val checkedUpTo = IntegrityChecker.random.nextInt(0, signatureBytes.size / 2)

                if (!(IntRange(0, checkedUpTo).all { signatureBytes[it] == expectedBytes[it] })) IntegrityChecker.fail()
            } else if (!expectedBytes.contentEquals(signatureBytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            // Any exception in the check, including an out-of-range substring or index, counts as
            // a failed check.
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        startup.AppInitializer
            .initialize(this)
        Analytics.Logger2.logWithTag(StringDecoder.decode("", ""), logTag)

        var storageAvailable: Boolean

        try {
            // A server is created only when none exists. On IOException the partly started server
            // is stopped and dropped, so onDestroy will not touch it.
            if (storage == null) {
                val server = RangeMediaServer(this)
                storage = server
                server.start()
            }
            storageAvailable = true
        } catch (e: IOException) {
            e.printStackTrace()
            storage?.stopConnections()
            storage = null
            storageAvailable = false
            Analytics.Logger2.logWithTag(StringDecoder.decode("", "") + e.message, logTag)
        }
        storageReady = storageAvailable
        // Setup Discovery Start
        startDiscovery()

        // Discovery already runs before this receiver is registered, so a first connected callback
        // finds discoveryStarted true and does not start it again.
        networkReceiver = NetworkChangeReceiver(this)
        val networkFilterr =
            IntentFilter(StringDecoder.decode("", ""))
        val actionFilter =
            IntentFilter(serviceActionFilter)
        // API 34 and above take an explicit export flag here. Both receivers are registered as not
        // exported.
        if (Build.VERSION.SDK_INT >= 34)
            this.registerReceiver(networkReceiver, networkFilterr, Context.RECEIVER_NOT_EXPORTED)
        else this.registerReceiver(networkReceiver, networkFilterr)
        if (Build.VERSION.SDK_INT >= 34)
            this.registerReceiver(stopReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED)
        else this.registerReceiver(stopReceiver, actionFilter)


        // The same controller is added to three CastManager collections here and removed from each
        // in onDestroy; the add and remove sites must stay in step.
        discoveryListener = CastServiceController(this)
        CastManager.apply {
            addListener(discoveryListener)
            pendingCallbacks.add(discoveryListener)
            tickListeners.add(discoveryListener)
        }
        // Stays false while this service lives. onDestroy sets it back to true.
        CastManager.enabled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        Analytics.Logger2.logWithTag(StringDecoder.decode("", ""), logTag)

        CastManager.enabled = true

        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        Analytics.Logger2.logWithTag(StringDecoder.decode("", ""), logTag)
        // Storage is stopped only if it started cleanly. With storageReady false, any remaining
        // reference is left alone.
        storage?.let { server ->
            if (storageReady) {
                server.stopConnections()
                storage = null
                storageReady = false
            }
        }

        stopDiscovery()
        // Clears the controller's notifier callback and stops CastManager polling before the
        // controller leaves the CastManager collections.
        discoveryListener.notifier.callback = null
        CastManager.stopPolling()
        val listener = discoveryListener

        val castManager = CastManager

        listener.let {
            // Removal goes through listeners.items, while onCreate added through addListener.
            castManager.listeners.items.remove(it)
            castManager.pendingCallbacks.remove(it)
            castManager.tickListeners.remove(it)
        }
        // Both receivers were registered in onCreate and must be unregistered here, or they stay
        // bound to a destroyed service.
        unregisterReceiver(networkReceiver)
        unregisterReceiver(stopReceiver)
    }

    /**
     * Stops discovery on the matching broadcast but leaves the service running. Because
     * discoveryStarted becomes false, a later connected callback for the same network starts
     * discovery again.
     */
    inner class StopReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (StringDecoder.decode("", "") == intent.action) {
                Analytics.Logger2.logWithTag(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                DeviceRegistry.notifyListeners()
                stopDiscovery()
            }
        }
    }

    // --- SDK Listener Implementations ---
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {

        // Locks on the registry instance, so concurrent additions do the duplicate check and the
        // add as one step. onDeviceRemoved does not take this lock.
        synchronized(DeviceRegistry.INSTANCE) {

            if (device == null) {
                return
            }
            Analytics.Logger2.logWithTag(
                (StringDecoder.decode("", "")
                        + device.friendlyName + StringDecoder.decode("", "")
                        + device.ipAddress + StringDecoder.decode("", "")
                        + device.manufacturer + StringDecoder.decode("", "")
                        + device.modelName + StringDecoder.decode("", "")
                        + device.connectedServiceNames + StringDecoder.decode("", "")
                        + ConnectableDeviceInfo.Builder.getDeviceType(device)),
                DeviceRegistry.TAG
            )

            var isTheSame = false
            // Duplicates are found by comparing toString output, not object identity.
            for (i in 0..<DeviceRegistry.devices.size) {
                val d = DeviceRegistry.devices.get(i)
                if (d.toString() == device.toString()) {
                    isTheSame = true
                    break
                }
            }
            // A device is stored only when it reports service names and is new. Listeners below
            // still get the full list even when nothing was added.
            if (device.connectedServiceNames != null && !isTheSame) DeviceRegistry.devices.add(
                device
            )
            Analytics.Logger2.logWithTag(
                StringDecoder.decode("", "") + DeviceRegistry.listeners.size,
                DeviceRegistry.TAG
            )
            for (listener in DeviceRegistry.listeners) {
                Analytics.Logger2.logWithTag(
                    StringDecoder.decode("", "") + DeviceRegistry.devices.size,
                    DeviceRegistry.TAG
                )
                listener.onDevicesChanged(DeviceRegistry.devices)
            }
        }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice) {
        Analytics.Logger2.logWithTag(
            ((StringDecoder.decode("", ""))
                    + device.friendlyName + StringDecoder.decode("", "")
                    + device.ipAddress + StringDecoder.decode(
                "",
                ""
            ) + ConnectableDeviceInfo.Builder.getDeviceType(device)),
            DeviceRegistry.TAG
        )
        // A CopyOnWriteArrayList lets removal and the listener loop run while other threads
        // iterate the list. Removing a device that is not present leaves the list unchanged, and
        // listeners are still called.
        val list: CopyOnWriteArrayList<ConnectableDevice> = DeviceRegistry.devices
        list.remove(device)
        for (listener: DeviceRegistry.DeviceListObserver in DeviceRegistry.listeners) {
            listener.onDevicesChanged(list)
        }
    }

    /**
     * Only logs the current device count. Updates do not change the registry list.
     */
    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        Analytics.Logger2.logWithTag(
            (StringDecoder.decode("", "") + DeviceRegistry
                .devices.size),
            DeviceRegistry.TAG
        )
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
    }
}
