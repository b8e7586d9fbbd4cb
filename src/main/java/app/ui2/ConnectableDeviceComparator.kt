/*
 * Ranks devices by one flag, 0 when DeviceMatcher accepts them and 1 otherwise, so accepted
 * devices sort ahead.
 */
package app.ui2

import app.device2.DeviceMatcher
import com.connectsdk.device.ConnectableDevice
import java.util.Comparator

class ConnectableDeviceComparator<T> : Comparator<T> {
    // Devices matching the stored identity sort first.
    override fun compare(lhs: T, rhs: T): Int {
        val leftPriority = if (DeviceMatcher.matchesDeviceIdentity(lhs as ConnectableDevice)) 0 else 1
        val rightPriority = if (DeviceMatcher.matchesDeviceIdentity(rhs as ConnectableDevice)) 0 else 1
        // A matched device against an unmatched one gives 0 vs 1, so -1. Two of a kind compare
        // equal.
        return compareValues(leftPriority, rightPriority)
    }
}
