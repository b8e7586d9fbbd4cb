package smart.tv.remote.control.roku.cast

import app.media3.DeviceKey

/**
 * What became of a connection to a TV: READY, DISCONNECTED (lost, refused or cancelled; [message] says why) or
 * TIMEOUT (no answer within 10 s).
 */
class ConnectEvent {

    enum class Type {
        READY,
        DISCONNECTED,
        TIMEOUT
    }

    @JvmField
    var type: Type? = null

    @JvmField
    var message: String? = null

    @JvmField
    var device: DeviceKey? = null
}
