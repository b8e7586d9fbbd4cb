package app.network

/**
 * The search screen's connection callback (WifiSearchFragment2.listener): a message from the
 * TV, a cancelled connection, and a status that names the connected device.
 */
interface DeviceCallback {
    fun onMessage(msg: String)
    fun onCancel()
    fun onStatus(status: String)
}
