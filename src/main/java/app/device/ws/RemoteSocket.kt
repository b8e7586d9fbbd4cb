package app.device.ws

import app.connect.DeviceInfo
import app.logging.Logger2
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import java.net.URI
import text.Strings

/**
 * The remote-control channel of a [WebSocketDeviceService]: keeps the token the TV grants, reports the
 * session ready, and fills the service's channel list from the TV's installed-apps reply.
 */
class RemoteSocket(
    @JvmField val service: WebSocketDeviceService,
    uri: URI,
    @JvmField val reconnect: Boolean
) : WebSocketClient(uri) {

    override fun onOpen(handshake: ServerHandshake?) {
        Logger2.log(Strings.concat("", "") + service.ipAddress)
    }

    override fun onMessage(message: String?) {
        if (message == null) return
        val json = try {
            JSONObject(message)
        } catch (e: Exception) {
            Logger2.log(Strings.concat("", "") + e.message)
            return
        }
        when (json.optString(KEY_EVENT)) {
            EVENT_CONNECT -> {
                val token = json.optJSONObject(KEY_DATA)?.optString(KEY_TOKEN, "") ?: ""
                if (token.isNotEmpty()) {
                    // Kept for this session's reconnects only; the token is not stored.
                    service.pairingCode = token
                }
                service.paired = true
                service.listener?.onDeviceRemoved(service.device)
            }
            EVENT_UNAUTHORIZED -> {
                service.paired = false
                service.listener?.onDeviceState(service.device, false)
            }
            EVENT_APPS -> {
                val apps = json.optJSONObject(KEY_DATA)?.optJSONArray(KEY_DATA)
                val list = ArrayList<DeviceInfo>()
                if (apps != null) {
                    for (i in 0 until apps.length()) {
                        val app = apps.optJSONObject(i) ?: continue
                        val info = DeviceInfo()
                        info.id = app.optString(KEY_APP_ID)
                        info.friendlyName = app.optString(KEY_NAME)
                        info.type = app.optString(KEY_APP_TYPE)
                        info.port = i
                        list.add(info)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val channels = service.channels as ArrayList<DeviceInfo>
                channels.clear()
                channels.addAll(list)
                service.listCallback?.onResult(channels)
            }
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        Logger2.log(Strings.concat("", "") + code + reason)
    }

    override fun onError(ex: Exception?) {
        Logger2.log(Strings.concat("", "") + ex?.message)
        if (service.toggleStateOn && !isOpen) {
            // No answer without the port: try the secure port form once.
            service.toggleStateOn = false
            service.connect(service.listener, reconnect)
        }
    }

    companion object {
        @JvmField val KEY_EVENT = Strings.concat("", "")
        @JvmField val KEY_DATA = Strings.concat("", "")
        @JvmField val KEY_TOKEN = Strings.concat("", "")
        @JvmField val KEY_APP_ID = Strings.concat("", "")
        @JvmField val KEY_NAME = Strings.concat("", "")
        @JvmField val KEY_APP_TYPE = Strings.concat("", "")
        @JvmField val EVENT_CONNECT = Strings.concat("", "")
        @JvmField val EVENT_UNAUTHORIZED = Strings.concat("", "")
        @JvmField val EVENT_APPS = Strings.concat("", "")
    }
}
