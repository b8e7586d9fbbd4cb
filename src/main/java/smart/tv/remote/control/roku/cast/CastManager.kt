/*
 * Keeps one process-wide casting state: the connected device, its media player, volume and media
 * control capabilities, the current and previous media item, and the player state. connect and
 * setDevice pick up a device and its capabilities, and setMediaControl subscribes to play-state
 * reports that feed setPlayerState. playMedia launches the current item, and the launch listeners
 * hand back a control and session and then start the poller. Progress reaching onProgress and
 * onPositionChanged is stored on the current item and passed on to positionListeners. Most
 * commands first check isReady or hasMediaControl, so they do nothing until a connected device
 * with a media player has been set.
 */
package smart.tv.remote.control.roku.cast

import android.text.TextUtils
import app.browser.PlaybackInfo
import app.dispatch4.TaskRunnable
import app.media3.AppExecutor
import app.media3.CommandCallback
import app.media3.DeviceKey
import app.media3.MediaItem
import app.media3.MediaRegistry
import app.media3.PlayerSession as OptionsDialog
import app.media3.PlaybackAction
import app.media3.PlaybackProgressListener
import app.media3.PlayerControls
import app.media3.PlaylistManager
import app.media3.ResultGroup
import app.media3.StateDispatcher
import app.media3.TaskQueue
import app.media3.ToggleFlags
import app.media3.VideoEntry
import app.media3.VolumeChangeListener
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.CastService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import app.analytics.Analytics
import app.media3.DefaultMediaItem as FavoriteMedia

object CastManager : PlaybackProgressListener {
    /**
     * Exposes the singleton itself as a static field for Java callers.
     */
    @JvmField
    val instance: CastManager = this
    @JvmField
    var currentMedia: app.media3.MediaItem? = null
    /**
     * Receives the old currentMedia on every setCurrentMedia call, including the call with null
     * made by stop.
     */
    var previousMedia: app.media3.MediaItem? = null
    /**
     * In this object only setPlayerState writes it, and that method posts a StateDispatcher only
     * when the value really changes.
     */
    @JvmField
    var playerState: PlaybackAction = PlaybackAction.IDLE
    @JvmField
    val ringBuffer = PlaybackModeState()
    @JvmField
    val listeners = ResultGroup()
    /**
     * Set by setDevice and cleared by disconnect; together with isConnected and mediaPlayer it
     * decides isReady.
     */
    @JvmField
    var device: ConnectableDevice? = null
    @JvmField
    var mediaControl: MediaControl? = null
    var mediaPlayer: MediaPlayer? = null
    var volumeControl: VolumeControl? = null
    val deviceListener = ConnectListener()
    @JvmField
    val streamProgress = tracking.SessionTracker()
    @JvmField
    var volumePercent = 0
    @JvmField
    val playbackState = ToggleFlags()
    var launchSession: LaunchSession? = null
    val pendingCallbacks = ArrayList<Any>()
    val positionListeners = ArrayList<PlaybackProgressListener>()
    val tickListeners = ArrayList<TickListener>()
    @JvmField
    val durations = HashMap<String, Long>()
    var retryCount = 0
    var poller: OptionsDialog? = null
    var enabled = true
    var timer: AutoAdvanceTimer? = null
    var playStateListener: MediaControl.PlayStateListener? = null
    /**
     * Last nonzero total seen by onProgress; playMedia and stop reset it to zero, which stops
     * requestPositionUpdate from scheduling work.
     */
    var position = 0L
    var currentTarget: CastTarget? = null

    fun removeDeviceListener(listener: ConnectListener.ConnectEventListener) {
        deviceListener.listeners.remove(listener)
    }

    /**
     * When there is no usable media control the request is dropped and the listener is never
     * called.
     */
    fun seek(position: Long, listener: ResponseListener<Any>?) {
        if (hasMediaControl()) {
            mediaControl?.seek(position, listener)
        }
    }

    /**
     * Schedules the background task (code 15) only for a positive position and media with a
     * coverUrl, so after a reset to zero nothing is sent.
     */
    fun requestPositionUpdate() {
        val media = currentMedia
        if (position > 0L && media != null && media.coverUrl != null) {
            AppExecutor.INSTANCE.runInBackground(TaskRunnable(15, this, media))
        }
    }

    /**
     * The shared deviceListener records the key as its session, so a later disconnect knows which
     * device to drop.
     */
    fun connect(device: DeviceKey, listener: ConnectListener.ConnectEventListener?) {
        val connectListener = deviceListener
        connectListener.session = device
        val connectable = device.device
        connectable.addListener(connectListener)
        connectable.connect()
        // When the connected service names differ from the configured string, the listener is also
        // posted as a Runnable to run after 10000 ms, that is 10 seconds.
        if (!TextUtils.equals(text.Strings.getString("", ""), connectable.connectedServiceNames)) {
            connectListener.handler.postDelayed(connectListener, 10000L)
        }
        // The caller's listener is added after connect() has been started, so it receives only
        // events dispatched after this point.
        if (listener != null) {
            connectListener.listeners.add(listener)
        }
    }

    /**
     * Does nothing without a poller; it makes this object the poller's listener before starting
     * it.
     */
    fun startPolling() {
        val p = poller
        if (p != null) {
            p.listener = this
            val handler = p.handler
            // Removing queued message 1 first keeps at most one start message pending, however
            // often this is called.
            handler.removeMessages(1)
            handler.sendEmptyMessage(1)
            text.Strings.getString("", "")
            text.Strings.getString("", "")
            text.Strings.getString("", "")
            text.Strings.getString("", "")
        }
    }

    fun addListener(listener: PlayerControls) {
        listeners.items.add(listener)
    }

    fun stopPolling() {
        val p = poller
        if (p != null) {
            p.listener = null
            p.stop()
        }
    }

    /**
     * True only when a device is set, is connected, and offered a MediaPlayer capability in
     * setDevice.
     */
    val isReady: Boolean
        get() {
            val d = device
            return d != null && d.isConnected && mediaPlayer != null
        }

    /**
     * The property getter already compiles to isReady(), so this function needs another JVM name
     * to avoid a clash.
     */
    @JvmName("isReadyNow")
    fun isReady(): Boolean = isReady

    /**
     * If isReady is false nothing happens and the callback is never called; position is still
     * reset to zero first.
     */
    fun playMedia(callback: CommandCallback) {
        position = 0L
        if (isReady) {
            stopPolling()
            TaskQueue.INSTANCE.queue.clear()
            // A launch session from a non-CastService is closed when the service names contain
            // either configured string; in every case inside this branch the session is forgotten
            // before the new launch.
            val session = launchSession
            if (session != null && session.service !is CastService) {
                val svcNames = connectedServiceNames
                if (svcNames != null && svcNames.contains(text.Strings.getString("", ""))) {
                    session.close(null)
                } else {
                    val svcNames2 = connectedServiceNames
                    if (svcNames2 != null && svcNames2.contains(text.Strings.getString("", ""))) {
                        session.close(null)
                    }
                }
                launchSession = null
            }
            // Items counted by isCastMedia are sent through displayImage; all others reset the
            // poller and go through playMedia with a fresh WeakLaunchListener.
            if (isCastMedia) {
                mediaPlayer?.displayImage(MediaInfoFactory.buildMediaInfo(currentMedia), SoftLaunchListener(this, callback))
            } else {
                playbackState.enabled = false
                resetMediaPlayer()
                mediaPlayer?.playMedia(MediaInfoFactory.buildMediaInfo(currentMedia), false, WeakLaunchListener(this, callback))
            }
        }
    }

    /**
     * Zero positions are ignored entirely: they neither update the item nor reach the listeners.
     */
    override fun onPositionChanged(position: Long) {
        if (position == 0L) return
        currentMedia?.setPosition(position)
        for (listener in positionListeners) {
            listener.onPositionChanged(position)
        }
    }

    /**
     * The order matters: requestPositionUpdate runs before position is zeroed, so a last update is
     * still sent for the item being stopped.
     */
    fun stop(listener: ResponseListener<Any>?) {
        setPlayerState(PlaybackAction.STOPPED)
        stopPolling()
        if (hasMediaControl()) {
            mediaControl?.stop(listener)
        }
        requestPositionUpdate()
        position = 0L
        // Clearing the current media also moves it into previousMedia.
        setCurrentMedia(null)
        MediaRegistry.INSTANCE.items.clear()
    }

    fun closeSession() {
        launchSession?.close(null)
        launchSession = null
    }

    /**
     * Both this and hasCastService test the connected service names against a configured string
     * and are false when no device is set.
     */
    val isCastSession: Boolean
        get() {
            val names = connectedServiceNames
            return names != null && names.contains(text.Strings.getString("", ""))
        }

    val hasCastService: Boolean
        get() {
            val names = connectedServiceNames
            return names != null && names.contains(text.Strings.getString("", ""))
        }

    /**
     * Only the first playlist item whose url equals the media's coverUrl is selected; null media
     * clears currentMedia without touching the playlist.
     */
    fun setCurrentMedia(media: app.media3.MediaItem?) {
        try {
            previousMedia = currentMedia
            currentMedia = media
            if (media != null) {
                val rs = PlaylistManager
                val url = media.coverUrl
                for (item in rs.items) {
                    if (TextUtils.equals(item.url, url)) {
                        rs.select(item)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passing null only clears device, and the capabilities from the previous device stay
     * assigned.
     */
    fun setDevice(device: ConnectableDevice?) {
        this.device = device
        if (device == null) return
        text.Strings.getString("", "")
        text.Strings.getString("", "")
        text.Strings.getString("", "")
        text.Strings.getString("", "")
        Analytics.Logger2.log(text.Strings.getString("", "") + device.toString())
        mediaPlayer = device.getCapability(MediaPlayer::class.java)
        if (mediaPlayer != null) {
            mediaPlayer?.subscribeMediaInfo(object : MediaPlayer.MediaInfoListener {
                override fun onError(error: ServiceCommandError) {
                    Analytics.Logger2.log(text.Strings.getString("", "") + error.toString())
                    text.Strings.getString("", "")
                    val err = text.Strings.getString("", "") + error.code +
                            text.Strings.getString("", "") + error.message
                    text.Strings.getString("", "")
                    Analytics.Logger2.logWithTag(err, text.Strings.getString("", ""))
                }

                override fun onSuccess(mediaInfo: MediaInfo) {
                    Analytics.Logger2.log(text.Strings.getString("", ""))
                    text.Strings.getString("", "")
                    text.Strings.getString("", "")
                    text.Strings.getString("", "")
                    text.Strings.getString("", "")
                    val media = currentMedia
                    if (media != null) {
                        // Duration is requested from the device unless the item, or its copy, is
                        // FavoriteMedia with a duration above zero.
                        if (!(media is FavoriteMedia && media.getDuration() > 0L) &&
                            !(currentMedia!!.copy() is FavoriteMedia && currentMedia!!.copy().getDuration() > 0L)
                        ) {
                            val responseListener = DurationResponder(this@CastManager)
                            if (hasMediaControl()) {
                                mediaControl?.getDuration(responseListener)
                            }
                        }
                    }
                }
            })
        }
        volumeControl = device.getCapability(VolumeControl::class.java)
        if (hasVolumeControl()) {
            val volumeListener = VolumeChangeListener(this)
            volumeControl?.subscribeVolume(volumeListener)
        }
        // Any playback already running on the device is stopped before its control is adopted, and
        // the poller is not rebuilt here.
        val ctrl = device.getCapability(MediaControl::class.java)
        ctrl?.stop(null)
        setMediaControl(ctrl, false)
    }

    /**
     * Every call is logged; for example PLAYING followed by PLAYING logs twice but dispatches on
     * the main thread only once.
     */
    fun setPlayerState(state: PlaybackAction) {
        val oldState = playerState
        playerState = state
        val logMsg = text.FieldAppender.create("", "")
            .append(text.Strings.getString("", ""))
            .append(state.name).toString()
        text.Strings.getString("", "")
        Analytics.Logger2.logWithTag(logMsg, text.Strings.getString("", ""))
        if (playerState != oldState) {
            AppExecutor.INSTANCE.runOnMain(StateDispatcher(this))
        }
    }

    fun hasVolumeControl(): Boolean = volumeControl != null

    fun setDuration(duration: Long) {
        currentMedia?.setDuration(duration)
    }

    /**
     * Does nothing when no timer exists; otherwise it drops pending handler work, marks the timer
     * stopped and releases it.
     */
    fun releaseTimer() {
        timer?.let {
            it.handler.removeCallbacksAndMessages(null)
            it.running = false
            it.ticker = null
            timer = null
        }
    }

    /**
     * Requires isReady as well, so a control left set while the device is unready is not used.
     */
    fun hasMediaControl(): Boolean = isReady && mediaControl != null

    /**
     * Without a recorded session the listener only dispatches an event; otherwise the recorded
     * device is disconnected and the session cleared.
     */
    fun disconnect() {
        Analytics.Logger2.log(text.Strings.getString("", ""))
        device = null
        mediaControl = null
        mediaPlayer = null
        val listener = deviceListener
        val session = listener.session
        if (session == null) {
            listener.dispatchEvent(text.Strings.getString("", ""))
        } else {
            session.device.disconnect()
            listener.session = null
        }
    }

    val connectedServiceNames: String?
        get() = device?.getConnectedServiceNames()

    /**
     * Unlike onPositionChanged, a zero total is not stored but is still passed to the listeners
     * and still triggers requestPositionUpdate.
     */
    override fun onProgress(totalTime: Long) {
        if (totalTime != 0L) {
            position = totalTime
            currentMedia?.setDuration(totalTime)
        }
        for (listener in positionListeners) {
            listener.onProgress(totalTime)
        }
        requestPositionUpdate()
    }

    /**
     * Converts a percentage to the 0 to 1 range the device expects, for example 35 becomes 0.35.
     */
    fun setVolume(volume: Int, listener: ResponseListener<Any>?) {
        if (hasVolumeControl()) {
            volumeControl?.setVolume(volume.toFloat() * 1.0f / 100.0f, listener)
        } else {
            // Without volume control the listener is failed at once instead of being left waiting.
            listener?.onError(ServiceCommandError(text.Strings.getString("", "")))
        }
    }

    /**
     * True when the current item or its copy is a VideoEntry, or the copy is a PlaybackInfo; with
     * no current item every check fails and the result is false.
     */
    val isCastMedia: Boolean
        get() {
            val media = currentMedia
            if (media !is VideoEntry) {
                val copy = currentMedia?.copy()
                if (copy !is VideoEntry) {
                    val copy2 = currentMedia?.copy()
                    if (copy2 !is PlaybackInfo) {
                        return false
                    }
                }
            }
            return true
        }

    /**
     * The old poller is stopped and detached first; a new one is built on the current control only
     * when hasMediaControl holds, otherwise the stopped poller stays assigned.
     */
    fun resetMediaPlayer() {
        poller?.apply {
            stop()
            stop()
            listener = null
            Analytics.track("", "", "", "", "", "", "", "")
        }
        if (hasMediaControl()) {
            mediaControl?.let { poller = OptionsDialog(it) }
        }
    }

    val isPlaying: Boolean
        get() = playerState == PlaybackAction.PLAYING

    /**
     * Moves to the next mode and wraps past the end, so with three modes index 2 becomes 3 and
     * then 0.
     */
    fun advanceBuffer() {
        val ring = ringBuffer
        ring.currentIndex++
        val nextIndex = ring.currentIndex
        if (nextIndex > ring.modes.size - 1) {
            ring.currentIndex = 0
        }
        val currentMode = ring.modes[ring.currentIndex]
        val oldMode = ring.currentMode
        ring.currentMode = currentMode
        // Listeners hear only about a real change, so cycling through two equal entries sends no
        // event.
        if (oldMode != currentMode) {
            for (listener in ring.listeners) {
                listener.onModeChanged(ring, ring.currentMode)
            }
        }
    }

    fun notifyTicks() {
        for (tick in tickListeners) {
            tick.onTick()
        }
    }
    /**
     * Replaces the control, then subscribes the shared play-state listener to it whenever
     * hasMediaControl holds.
     */
    fun setMediaControl(ctrl: MediaControl?, resetPlayer: Boolean) {
        mediaControl = ctrl
        if (hasMediaControl()) {
            // The listener is created once and reused for every later control, so all controls
            // report into the same setPlayerState path.
            if (playStateListener == null) {
                playStateListener = object : MediaControl.PlayStateListener {
                    override fun onError(error: ServiceCommandError) {
                        text.Strings.getString("", "")
                        error.message
                        text.Strings.getString("", "")
                        val errDetail = text.Strings.getString("", "") + error.message
                        text.Strings.getString("", "")
                        Analytics.Logger2.logWithTag(errDetail, text.Strings.getString("", ""))
                    }

                    override fun onSuccess(state: MediaControl.PlayStateStatus) {
                        text.Strings.getString("", "")
                        val logMsg = text.Strings.getString("", "") + state
                        text.Strings.getString("", "")
                        Analytics.Logger2.logWithTag(logMsg, text.Strings.getString("", ""))
                        // Each device status maps to the matching PlaybackAction, and any status
                        // not listed becomes UNKNOWN.
                        when (state) {
                            MediaControl.PlayStateStatus.Idle -> setPlayerState(PlaybackAction.IDLE)
                            MediaControl.PlayStateStatus.Playing -> setPlayerState(PlaybackAction.PLAYING)
                            MediaControl.PlayStateStatus.Paused -> setPlayerState(PlaybackAction.PAUSED)
                            MediaControl.PlayStateStatus.Buffering -> setPlayerState(PlaybackAction.BUFFERING)
                            MediaControl.PlayStateStatus.Finished -> setPlayerState(PlaybackAction.FINISHED)
                            MediaControl.PlayStateStatus.COMPLETED -> setPlayerState(PlaybackAction.COMPLETED)
                            MediaControl.PlayStateStatus.ERROR -> setPlayerState(PlaybackAction.ERROR)
                            MediaControl.PlayStateStatus.STOPPED -> setPlayerState(PlaybackAction.STOPPED)
                            else -> setPlayerState(PlaybackAction.UNKNOWN)
                        }
                    }
                }
            }
            mediaControl?.subscribePlayState(playStateListener)
        }
        // Launch listeners pass true so a poller is built on the new control; setDevice passes
        // false.
        if (resetPlayer) {
            resetMediaPlayer()
        }
    }

    interface TickListener {
        fun onTick()
    }

    // Holds the caller's callback softly while an image is being displayed
    class SoftLaunchListener(val manager: CastManager, callback: CommandCallback) : MediaPlayer.LaunchListener {
        /**
         * A soft reference lets the callback be collected under memory pressure, in which case the
         * result is silently dropped.
         */
        val callbackRef = SoftReference(callback)

        override fun onError(error: ServiceCommandError) {
            val callback = callbackRef.get()
            if (callback != null) {
                callback.onError(error)
            }
            text.Strings.getString("", "")
            error.message
            text.Strings.getString("", "")
            error.code
        }

        /**
         * Adopts the launched control with resetPlayer true, stores the new session and starts
         * polling only for media isCastMedia rejects, then reports success.
         */
        override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject) {
            Analytics.Logger2.log(text.Strings.getString("", ""))
            val control = launchObject.mediaControl
            manager.setMediaControl(control, true)
            manager.launchSession = launchObject.launchSession
            if (!manager.isCastMedia) {
                manager.startPolling()
            }
            text.Strings.getString("", "")
            text.Strings.getString("", "")
            val callback = callbackRef.get()
            if (callback != null) {
                callback.onSuccess()
            }
        }
    }

    // Holds the caller's callback weakly while media is being played
    class WeakLaunchListener(val manager: CastManager, callback: CommandCallback) : MediaPlayer.LaunchListener {
        /**
         * A weak reference can be cleared once the caller keeps no strong reference, so the
         * callback may never hear the result.
         */
        val callbackRef = WeakReference(callback)

        override fun onError(error: ServiceCommandError) {
            val callback = callbackRef.get()
            if (callback != null) {
                callback.onError(error)
            }
            text.Strings.getString("", "")
            error.message
            text.Strings.getString("", "")
            error.code
        }

        /**
         * Follows the same steps as SoftLaunchListener.onSuccess; only the strength of the
         * callback reference differs.
         */
        override fun onSuccess(launchObject: MediaPlayer.MediaLaunchObject) {
            Analytics.Logger2.log(text.Strings.getString("", ""))
            val control = launchObject.mediaControl
            manager.setMediaControl(control, true)
            manager.launchSession = launchObject.launchSession
            if (!manager.isCastMedia) {
                manager.startPolling()
            }
            text.Strings.getString("", "")
            text.Strings.getString("", "")
            val callback = callbackRef.get()
            if (callback != null) {
                callback.onSuccess()
            }
        }
    }

}
