package runnables

import ui.DevicesFragment

/** Main-thread step of the device list ([kind] 29: the search ended, the rows are there). */
class IndexedTask(val fragment: DevicesFragment, val kind: Int) : Runnable {
    override fun run() {
        fragment.loaded = true
        fragment.view?.requestLayout()
    }
}
