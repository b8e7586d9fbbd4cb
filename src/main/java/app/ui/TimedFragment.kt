package app.ui

import androidx.fragment.app.Fragment

/**
 * Player page with a timed update. Written from the hub that reaches it (androidx.activity.OJ_2
 * kind 26): the time of its last update, which the hub releases and clears.
 */
open class TimedFragment : Fragment() {

    @JvmField
    var lastUpdateTime: Long = 0L

    companion object {
        /** The first commit holds only the call, not what it did, so this changes nothing. */
        fun release(updateTime: Long) {
        }
    }
}
