package app.ui

import android.view.View
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import app.media3.PlaylistManager
import smart.tv.remote.control.roku.cast.MediaItem

/**
 * Player page with a timed update. Written from the hub that reaches it (androidx.activity.OJ_2
 * kind 26): the time of its last update, which the hub releases and clears.
 */
open class TimedFragment : Fragment() {

    @JvmField
    var lastUpdateTime: Long = 0L

    /** The first commit holds only the call (the player page stops its ad), so this changes nothing. */
    open fun stopAd() {
    }

    /** When the user last touched one of the page's controls. */
    @JvmField
    var lastInteractionTime: Long = 0L

    /** Whether the page last asked the TV to mute; the mute button flips it. */
    @JvmField
    var volumeChanging: Boolean = false

    /** The view the page's drop-down opens under. */
    @JvmField
    var anchorView: View? = null

    /** What the page's drop-down lists, once the page has prepared it. */
    @JvmField
    var dropDownAdapter: ListAdapter? = null

    /** Notes that the user touched one of the page's controls. */
    fun onUserInteraction() {
        lastInteractionTime = System.currentTimeMillis()
    }

    /** Opens the page's drop-down under [anchor], when there is one to show. */
    fun showPopup(anchor: View?) {
        val adapter = dropDownAdapter ?: return
        if (anchor == null) return
        val popup = ListPopupWindow(anchor.context)
        popup.anchorView = anchor
        popup.setAdapter(adapter)
        popup.setOnItemClickListener { _, _, _, _ -> popup.dismiss() }
        popup.show()
    }

    /** The TV took the last command: notes the update and redraws the page's controls. */
    open fun updateControls() {
        lastUpdateTime = System.currentTimeMillis()
        view?.invalidate()
    }

    /** Makes [item], picked from the cast queue, the queue's current item (nothing when null). */
    open fun castMedia(item: MediaItem?) {
        if (item != null) PlaylistManager.select(item)
    }

    companion object {
        /** The first commit holds only the call, not what it did, so this changes nothing. */
        fun release(updateTime: Long) {
        }
    }
}
