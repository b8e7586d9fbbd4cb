package app.ui

import androidx.fragment.app.Fragment

/**
 * Player page of a cast item. Written from the hubs that reach it (app.dispatch2.DispatchTask
 * kinds 15/17, app.dispatch4.TaskRunnable, the click hubs): whether it shows, what it plays,
 * its preview and auto-resume flags.
 */
open class PlayerFragment : Fragment() {

    @JvmField
    var isPreview: Boolean = false

    @JvmField
    var autoResume: Boolean = false

    @JvmField
    var currentItem: Any? = null

    /** Height, in pixels, the hub gives the page's bottom panel while it shows. */
    @JvmField
    var currentIndex: Int = 0

    @JvmField
    var volumeRefreshed: Long = 0L

    /** True while the page is attached to a live activity. */
    fun isActive(): Boolean {
        val host = activity
        return isAdded && host != null && !host.isFinishing && !host.isDestroyed
    }

    /** Makes [item] the item this page plays. */
    open fun play(item: Any?) {
        currentItem = item
    }

    /** Drops the item this page plays. */
    open fun stopPlayback() {
        currentItem = null
    }

    /** Marks the volume shown as read again from the device. */
    open fun refreshVolume() {
        volumeRefreshed = System.currentTimeMillis()
    }

    companion object {
        @JvmField
        val defaultFlag = 0
    }
}
