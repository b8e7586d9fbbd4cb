package app.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import android.widget.Toast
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

    /** Set once the exit ad is done or failed: the page prepares its ad again. */
    @JvmField
    var needsSetup: Boolean = false

    /** The connect dialog the page shows, if any (no exit ad while it shows). */
    @JvmField
    var connectDialog: android.app.Dialog? = null

    /** Closes the page's dialogs. */
    open fun dismissDialogs() {
        connectDialog?.dismiss()
    }

    /** The first commit holds only the call (VerifyClickListener), not what it did, so this changes nothing. */
    open fun performAction() {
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

    /** The same as [onUserInteraction] (the forward button's name for it). */
    fun markInteraction() = onUserInteraction()

    /** The play/pause button's first call: notes the touch; true once the page has shown the TV's state. */
    fun isRestored(): Boolean {
        onUserInteraction()
        return lastUpdateTime != 0L
    }

    // Seek buttons (BoostClickListener forward, ClickTimerListener back). A click acts at once;
    // clicks closer than [seekBatchWindow] ms to the previous one are added up, shown in a toast,
    // and sent together once the clicks stop.

    /** When a seek button last acted. */
    @JvmField
    var lastSeekTime: Long = 0L

    @JvmField
    var seekBatchWindow: Long = 800L

    /** The back button's name for [seekBatchWindow]. */
    val uiTimeoutMs: Long
        get() = seekBatchWindow

    /** Forward milliseconds added up and not sent yet. */
    @JvmField
    var pendingSeek: Long = 0L

    /** Backward milliseconds added up and not sent yet. */
    @JvmField
    var totalTimeMs: Long = 0L

    /** The toasts that show the forward and the backward sum so far. */
    @JvmField
    var seekToast: Toast? = null

    @JvmField
    var errorToast: Toast? = null

    @JvmField
    var handler: Handler? = Handler(Looper.getMainLooper())

    /** The back button's name for [handler]. */
    val seekHandler: Handler?
        get() = handler

    /** Sends the added-up forward seek when the window has passed. */
    @JvmField
    val seekRunnable = Runnable {
        val ms = pendingSeek
        pendingSeek = 0L
        if (ms != 0L) seekForward(ms)
    }

    /** Sends the added-up backward seek when the window has passed. */
    @JvmField
    val delayedDismiss = Runnable {
        val ms = totalTimeMs
        totalTimeMs = 0L
        if (ms != 0L) seekBackward(ms)
    }

    // Resuming an item where it was left (PositionCallback, RemoteSeekBarListener).

    /** Where the item should go on playing from, in ms; the hint at [anchorView] shows until it is passed. */
    @JvmField
    var resumePosition: Long = 0L

    /** How many times the position was polled while waiting for [resumePosition]. */
    @JvmField
    var mediaState: Int = 0

    /** Length of the item on the TV, in ms, as the TV last reported it. */
    @JvmField
    var duration: Long = 0L

    /** True while the page is attached to a live activity. */
    fun isActiveNow(): Boolean {
        val host = activity
        return isAdded && host != null && !host.isFinishing && !host.isDestroyed
    }

    /** The TV reached [resumePosition] (or gave up): the page shows the TV's state again. */
    open fun updateState() {
        updateControls()
    }

    /** The TV reported the item's length, [duration] ms. */
    open fun onPositionChanged(duration: Long) {
        this.duration = duration
        updateControls()
    }

    /** Hides [view] with a short fade, e.g. the controls' anchor once the user picked a position. */
    fun animateHide(view: View?) {
        view ?: return
        view.animate().alpha(0f).setDuration(200L).withEndAction { view.visibility = View.GONE }.start()
    }

    companion object {
        /** The first commit holds only the call, not what it did, so this changes nothing. */
        fun release(updateTime: Long) {
        }
    }
}
