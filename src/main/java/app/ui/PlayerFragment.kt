package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import app.binding.PlayerControlsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Player page of a cast item (ControlActivity hosts it; app.dispatch2.DispatchTask kinds 15/17 and
 * app.dispatch4.TaskRunnable reach it): its controls, whether it shows, what it plays, its preview and
 * auto-resume flags.
 */
open class PlayerFragment : TimedFragment() {

    /** The page's views (a PlayerControlsBinding), bound when the page is created. */
    lateinit var binding: androidx.viewbinding.ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = PlayerControlsBinding.inflate(inflater, container)
        binding = views
        loadingView = views.loadingAnimation
        return views.root
    }

    /**
     * Each control holds the listener whose branch does its job on the TV: play/pause, next and previous
     * (behind the subscription gate), rewind, the seek bar, mute and volume down, the queue sheet, stop,
     * and back (stop and close the session). Which view holds which is a placeholder.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding as PlayerControlsBinding
        views.playButton.setOnClickListener(PlayPauseClickListener2(this))
        views.nextButton.setOnClickListener(ViewClickHandler(this))
        views.previousButton.setOnClickListener(ChannelClickListener2(this))
        views.rewindButton.setOnClickListener(ClickTimerListener(this))
        views.seekBar.setOnSeekBarChangeListener(RemoteSeekBarListener(this))
        views.muteIcon.setOnClickListener(MuteClickListener(this, 0))
        views.volumeTrack.setOnClickListener(ToolbarClickListener(this))
        views.fullscreenButton.setOnClickListener(app.ui.listener.ActionClickListener(this, 9))
        views.centerView.setOnClickListener(app.ui.handlers.ClickDispatcher(this, 12))
        views.backButton.setOnClickListener(app.ui.listener.IdClickDispatcher(this, 11))
        views.castFrame.post(DispatchRunnable(this, 0))
    }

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

    /** The TV's volume as the page last read it (0 to 1). */
    @JvmField
    var volume: Float = 0f

    /** Set by ConnectListener when the TV answered 404 for the media service. */
    @JvmField
    var isSsk: Boolean = false

    /** True while the TV loads the item; [loadingView] shows meanwhile. */
    @JvmField
    var loading: Boolean = false

    /** The page's loading animation, once its views are bound. */
    @JvmField
    var loadingView: View? = null

    /** The cast-queue sheet (a StatusSheet) this page opened, kept to reopen it. */
    @JvmField
    var castSession: BottomSheetDialog? = null

    /** The page's controls overlay (times, full-screen button), once its views are bound. */
    @JvmField
    var overlayView: View? = null

    /** The drop-down lists the page can show, one per mode. */
    @JvmField
    var currentItems: List<ListAdapter>? = null

    /** Prepares the drop-down: [anchorView] to open under, [dropDownAdapter] to list. */
    fun updateDropDown(anchorView: View, dropDownAdapter: ListAdapter) {
        this.anchorView = anchorView
        this.dropDownAdapter = dropDownAdapter
    }

    /** True while the page is on screen. */
    fun isShowing(): Boolean = isAdded && isVisible

    /** The TV has taken the item: stop waiting for it. */
    fun stopSpinner() {
        loading = false
    }

    /** Shows the loading animation while [loading], hides it otherwise. */
    fun updateLoadingAnimation() {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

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

    /** Where the next item starts, in ms (the next/previous buttons start it from the beginning). */
    @JvmField
    var playbackPosition: Long = 0L

    companion object {
        @JvmField
        val defaultFlag = 0
    }
}
