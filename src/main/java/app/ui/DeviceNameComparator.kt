package app.ui

import app.connect.DeviceInfo
import app.util.CommonUtils

/**
 * Compares two DeviceInfo objects by port.
 */
class DeviceNameComparator<T> : Comparator<DeviceInfo> {
    override fun compare(lhs: DeviceInfo, rhs: DeviceInfo): Int {
        return compareValues(lhs.port, rhs.port)
    }
}
