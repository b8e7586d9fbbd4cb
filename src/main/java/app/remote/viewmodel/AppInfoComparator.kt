package app.remote.viewmodel

import app.connect.DeviceInfo

// Orders app infos by their port.
internal class AppInfoComparator : Comparator<DeviceInfo> {
    override fun compare(
        o1: DeviceInfo,
        o2: DeviceInfo
    ): Int {
        return compareValues(o1.port, o2.port)
    }

}
