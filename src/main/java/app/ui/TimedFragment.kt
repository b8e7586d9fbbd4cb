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

/** Base of the player page: its controls' state, the seek buttons' batching and resuming an item where it was left. */
open class TimedFragment : Fragment() {

    @JvmField
    var lastUpdateTime: Long = 0L

    open fun stopAd() {
    }

    /** Set once the exit ad is done or failed: the page prepares its ad again. */
    @JvmField
    var needsSetup: Boolean = false

    /** The connect dialog the page shows, if any (no exit ad while it shows). */
    @JvmField
    var connectDialog: android.app.Dialog? = null

    open fun dismissDialogs() {
        connectDialog?.dismiss()
    }

    open fun performAction() {
    }

    @JvmField
    var lastInteractionTime: Long = 0L

    /** Whether the page last asked the TV to mute; the mute button flips it. */
    @JvmField
    var volumeChanging: Boolean = false

    @JvmField
    var anchorView: View? = null

    @JvmField
    var dropDownAdapter: ListAdapter? = null

    fun onUserInteraction() {
        lastInteractionTime = System.currentTimeMillis()
    }

    fun showPopup(anchor: View?) {
        val adapter = dropDownAdapter ?: return
        if (anchor == null) return
        val popup = ListPopupWindow(anchor.context)
        popup.anchorView = anchor
        popup.setAdapter(adapter)
        popup.setOnItemClickListener { _, _, _, _ -> popup.dismiss() }
        popup.show()
    }

    open fun updateControls() {
        lastUpdateTime = System.currentTimeMillis()
        view?.invalidate()
    }

    open fun castMedia(item: MediaItem?) {
        if (item != null) PlaylistManager.select(item)
    }

    fun markInteraction() = onUserInteraction()

    /** Notes the touch; true once the page has shown the TV's state. */
    fun isRestored(): Boolean {
        onUserInteraction()
        return lastUpdateTime != 0L
    }

    // A seek button acts at once; clicks closer than [seekBatchWindow] ms to the previous one are
    // added up, shown in a toast, and sent together once the clicks stop.

    @JvmField
    var lastSeekTime: Long = 0L

    @JvmField
    var seekBatchWindow: Long = 800L

    val uiTimeoutMs: Long
        get() = seekBatchWindow

    /** Forward milliseconds added up and not sent yet. */
    @JvmField
    var pendingSeek: Long = 0L

    /** Backward milliseconds added up and not sent yet. */
    @JvmField
    var totalTimeMs: Long = 0L

    @JvmField
    var seekToast: Toast? = null

    @JvmField
    var errorToast: Toast? = null

    @JvmField
    var handler: Handler? = Handler(Looper.getMainLooper())

    val seekHandler: Handler?
        get() = handler

    @JvmField
    val seekRunnable = Runnable {
        val ms = pendingSeek
        pendingSeek = 0L
        if (ms != 0L) seekForward(ms)
    }

    @JvmField
    val delayedDismiss = Runnable {
        val ms = totalTimeMs
        totalTimeMs = 0L
        if (ms != 0L) seekBackward(ms)
    }

    /** Where the item should go on playing from, in ms; the hint at [anchorView] shows until it is passed. */
    @JvmField
    var resumePosition: Long = 0L

    /** How many times the position was polled while waiting for [resumePosition]. */
    @JvmField
    var mediaState: Int = 0

    @JvmField
    var duration: Long = 0L

    fun isActiveNow(): Boolean {
        val host = activity
        return isAdded && host != null && !host.isFinishing && !host.isDestroyed
    }

    open fun updateState() {
        updateControls()
    }

    open fun onPositionChanged(duration: Long) {
        this.duration = duration
        updateControls()
    }

    fun animateHide(view: View?) {
        view ?: return
        view.animate().alpha(0f).setDuration(200L).withEndAction { view.visibility = View.GONE }.start()
    }

    companion object {
        fun release(updateTime: Long) {
        }
    }
}
