package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import app.binding.PlayerControlsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Player page of a cast item: its controls, whether it shows, what it plays, its preview and auto-resume flags. */
open class PlayerFragment : TimedFragment() {

    lateinit var binding: androidx.viewbinding.ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = PlayerControlsBinding.inflate(inflater, container)
        binding = views
        loadingView = views.loadingAnimation
        return views.root
    }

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

    /** Height, in pixels, of the page's bottom panel while it shows. */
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

    @JvmField
    var loading: Boolean = false

    @JvmField
    var loadingView: View? = null

    /** The cast-queue sheet this page opened, kept to reopen it. */
    @JvmField
    var castSession: BottomSheetDialog? = null

    @JvmField
    var overlayView: View? = null

    /** The drop-down lists the page can show, one per mode. */
    @JvmField
    var currentItems: List<ListAdapter>? = null

    fun updateDropDown(anchorView: View, dropDownAdapter: ListAdapter) {
        this.anchorView = anchorView
        this.dropDownAdapter = dropDownAdapter
    }

    fun isShowing(): Boolean = isAdded && isVisible

    fun stopSpinner() {
        loading = false
    }

    fun updateLoadingAnimation() {
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun isActive(): Boolean {
        val host = activity
        return isAdded && host != null && !host.isFinishing && !host.isDestroyed
    }

    open fun play(item: Any?) {
        currentItem = item
    }

    open fun stopPlayback() {
        currentItem = null
    }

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
