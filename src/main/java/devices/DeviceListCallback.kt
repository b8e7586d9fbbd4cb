package devices

/** Gets the devices a search found (app.async.CallbackDispatcher). */
interface DeviceListCallback {
    fun onDevicesFound(list: ArrayList<*>?)
}
