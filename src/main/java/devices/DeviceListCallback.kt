package devices

/** Gets the devices a search found. */
interface DeviceListCallback {
    fun onDevicesFound(list: ArrayList<*>?)
}
