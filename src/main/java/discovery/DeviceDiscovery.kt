package discovery

/** Device discovery: who hears that it went on or off. */
class DeviceDiscovery {
    interface Listener {
        fun onStateChanged(z: Boolean)
    }
}
