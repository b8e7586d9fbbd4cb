package app.ui

import app.connect.DeviceInfo
import app.dispatch.ViewFinder2

class AppInfoComparator<T> : Comparator<DeviceInfo> {

    override fun compare(pathA: DeviceInfo, pathB: DeviceInfo): Int {
        return ViewFinder2.compareValues(pathA.port, pathB.port)
    }

}
