/*
 * Orders DeviceInfo entries by port, smallest first; a null port sorts before any value.
 */
package app.ui

import app.connect.DeviceInfo
import kotlin.comparisons.compareValues

class AppInfoComparator<T> : Comparator<DeviceInfo> {

    override fun compare(pathA: DeviceInfo, pathB: DeviceInfo): Int {
        return compareValues(pathA.port, pathB.port)
    }

}
