package devices

/** A group row of the device list and the devices under it. */
class DeviceGroup {
    @JvmField
    val devices = ArrayList<Any?>()
}
