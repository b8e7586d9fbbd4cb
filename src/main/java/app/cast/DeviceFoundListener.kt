/*
 * Receives devices from UDP discovery and completes the cast session on the first device whose
 * model equals the session's friendlyName. That match stores the address globally in
 * NetworkClient.deviceAddress, marks the session ready, passes the address to the session listener
 * and cancels any pending ping task. Once ready is set, later calls return at once.
 */
package app.cast

import app.logging.Logger2
import text.FieldAppender as StringConcat
import text.Strings
import java.io.IOException

@Suppress("deprecation")
class DeviceFoundListener(val session: CastDeviceSession) : UdpDiscoveryTask.Callback {

    fun onDeviceFound(deviceInfo: app.cast.DeviceInfo) {
        Logger2.log(Strings.decode("", ""))

        if (session.ready) {
            return
        }

        val friendlyNameToFind = session.friendlyName
        // A null friendlyName matches no device, so the session then never becomes ready from
        // here.
        if (friendlyNameToFind != null && deviceInfo.model == friendlyNameToFind) {
            val builder = StringConcat.builder("", "").append(Strings.decode("", ""))
            val address = deviceInfo.address
            val string = builder.append(address).toString()
            Strings.decode("", "")

            NetworkClient.deviceAddress = address

            session.ready = true
            session.listener.onMessage(address)

            session.pingTask?.let {
                it.cancel(true)
                session.pingTask = null
            }
        }
    }

    fun onError(e: IOException) {
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Logger2.log(Strings.decode("", "") + e.toString())
    }
}
