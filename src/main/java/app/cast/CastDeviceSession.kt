package app.cast

import app.device2.ConnectionListener
import app.device2.DeviceCallback
import app.device2.ResultCallback
import app.util2.ConnectableDeviceInfo
import app.connect.DeviceInfo
import app.connect.DeviceSession
import app.analytics.Analytics
import text.FieldAppender as BuilderFinisher
import okhttp3.Request as HttpRequest
import okhttp3.RequestBody as RequestBodies
import app.logging.Logger2 as Logger
import app.device.MediaInfo2 as MediaInfo
import text.Strings

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError

import java.util.regex.Pattern

class CastDeviceSession(
    context: Context,
    device: ConnectableDevice?
) : DeviceSession(context, device), ConnectableDeviceListener {

    var friendlyName: String? = null

    var ready = false

    val platformContext: Activity = context as Activity

    override fun launchApp(appId: String?, connectionListener: ConnectionListener?) {
    }

    override fun fetchDevices(callback: ResultCallback<List<DeviceInfo>>) {
        if (!isConnected) return
        Analytics.log("", "", "", "", "", "", "", "")

        val instance = NetworkClient.getInstance()
        val wrappedCallback = ListResultWrapper(callback)

        Strings.decode("", "").e(Strings.decode("", ""))
        try {
            val baseUrl = NetworkClient.baseUrl
            if (TextUtils.isEmpty(baseUrl)) {
                Strings.decode("", "").e(Strings.decode("", ""))
                Strings.decode("", "").e(Strings.decode("", ""))
                return
            }

            val url = Strings.decode("", "") + baseUrl + Strings.decode("", "")

            val requestBuilder = HttpRequest.Builder()
            requestBuilder.url(url)
            requestBuilder.addHeader(Strings.decode("", ""), Strings.decode("", ""))
            requestBuilder.addHeader(Strings.decode("", ""), NetworkClient.sessionId ?: "")
            requestBuilder.method("GET", null)

            val request = requestBuilder.build()

            Strings.decode("", "").e(Strings.decode("", "") + NetworkClient.sessionId)
            Strings.decode("", "").e(Strings.decode("", "") + request.url())
            if (instance.httpClient == null) {
                instance.setupClient()
            }


            instance.httpClient?.newCall(request)?.enqueue(
                ResponseHandler(
                    wrappedCallback,
                    instance
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun connect(callback: DeviceCallback?, reconnect: Boolean) {
        listener = callback
        callback?.onCancel()

        device!!.listeners.clear()
        device!!.addListener(this)
        device!!.pairingType = null
        device!!.connect()
    }

    override fun disconnect() {
    }

    override fun stopApp(appId: String?) {
    }

    override fun subscribe(x: DeviceInfo?) {
        if (x == null) return

        val instance = NetworkClient.getInstance()


        val id = x.id


        try {
            val baseUrl = NetworkClient.baseUrl
            if (TextUtils.isEmpty(baseUrl)) {
                Strings.decode("", "").e(Strings.decode("", ""))
                Strings.decode("", "").e(Strings.decode("", ""))
                return
            }

            val emptyBody = RequestBodies.create(null, "")
            val url = Strings.decode("", "") + baseUrl + Strings.decode("", "") + id

            val requestBuilder = HttpRequest.Builder()
            requestBuilder.url(url)
            requestBuilder.addHeader(Strings.decode("", ""), Strings.decode("", ""))
            requestBuilder.addHeader(Strings.decode("", ""), NetworkClient.sessionId ?: "")
            requestBuilder.method("POST", emptyBody)

            val request = requestBuilder.build()

            Strings.decode("", "").e(Strings.decode("", "") + NetworkClient.sessionId)
            Strings.decode("", "").e(Strings.decode("", "") + request.url())
            if (instance.httpClient == null) {
                instance.setupClient()
            }

            instance.httpClient?.newCall(request)?.enqueue(
                LaunchResponseCallback()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun reset() {
        Logger.print(Strings.decode("", ""))
        device?.let {
            it.disconnect()
            it.removeListener(this)
            device = null
        }
    }

    override fun getCapabilities(): HashMap<String, Boolean>
        {
            val capabilities = HashMap<String, Boolean>()
            if (!isConnected) {
                return capabilities
            }
            val yesno = true
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno
            capabilities[Strings.decode("", "")] = yesno

            return capabilities
        }

    override fun onCapabilityUpdated(
        device: ConnectableDevice,
        added: List<String>,
        removed: List<String>
    ) {
        Analytics.log("", "", "", "", "", "", "", "")
    }

    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
        Analytics.log(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )
    }

    override fun onDeviceDisconnected(device: ConnectableDevice?) {

    }

    var pingTask: UdpDiscoveryTask? = null


    override fun onDeviceReady(deviceObj: ConnectableDevice) {
        friendlyName = deviceObj.friendlyName
        val deviceAddressString = deviceObj.ipAddress




        BuilderFinisher.newBuilder("", "")
            .append(Strings.decode("", "")).append(deviceAddressString).toString().e(Strings.decode("", ""))


        val devicedefaultAddr = ConnectableDeviceInfo.DEFAULT_TYPE
        val patternText = Strings.decode("", "")

        // Accept the address only if it matches the pattern and every part lies in 0..255
        var isValidAddress = false
        if (deviceAddressString != null) {
            val pattern = Pattern.compile(patternText)
            val m = pattern.matcher(deviceAddressString)

            if (m.matches()) {
                val parts = deviceAddressString.split(Strings.decode("", "").toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()

                isValidAddress = true
                for (i in parts.indices) {
                    val rangePart = parts[i]

                    val rangeIntValue = rangePart.toInt()

                    if (rangeIntValue < 0 || rangeIntValue > 255) {
                        isValidAddress = false
                        break
                    }
                }
            }
        }

        if (isValidAddress) {
            listener!!.onDeviceRemoved(deviceObj)

            // Save the confirmed address
            NetworkClient.baseUrl = deviceAddressString

            // Notify listener
            listener!!.onMessage(deviceAddressString)
            return
        }

        Logger.report(Strings.decode("", ""))
        if (pingTask != null) {
            pingTask!!.cancel(true)
            pingTask = null
        }
        val task = UdpDiscoveryTask(
            platformContext,
            DeviceFoundListener(this)
        )
        pingTask = task

        val discoveryThread = DiscoveryTask(task)
        Thread(discoveryThread).start()

        listener!!.onDeviceRemoved(deviceObj)
    }

    override fun pairDevice(PIN: String?, connectionListener: ConnectionListener?) {
        Logger.report(Strings.decode("", ""))
        listener!!.setEnabled(true)
    }

    override fun onPairingFailed(device: ConnectableDevice?, error: ServiceCommandError?) {

    }

    override fun onPairingRequired(
        device: ConnectableDevice,
        service: DeviceService,
        pairingType: DeviceService.PairingType
    ) {
        Analytics.log("", "", "", "", "", "", "", "")
    }

    class ListResultWrapper(val callback: ResultCallback<List<DeviceInfo>>) :
        ResultCallback<Any?> {
        override fun onResult(listObj: Any?) {

            val list = listObj as List<DeviceInfo>

            callback.onResult(list)
        }
    }

    override fun isConnected(): Boolean
        = device != null && device!!.isConnected

    override fun fetchServices(callback: ResultCallback<MediaInfo>) {
        callback.onResult(null)
    }
}
