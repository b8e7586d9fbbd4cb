/*
 * Handles a click that, once SubscriptionGate.launchSubscribe invokes its callback, moves the
 * shared playlist to another item and plays it through the player fragment. The callback reads the
 * PlaylistManager and CastManager singletons and resets the fragment's playback position. The cast
 * manager's ring buffer mode then picks the item: a random one in shuffle mode, the previous index
 * wrapping to the end in normal mode, or the current media in any other mode. When no usable media
 * is current, a toast is shown instead, and analytics are reported after either path.
 */
package app.ui

import android.view.View
import android.widget.Toast
import app.media3.MediaItem
import app.media3.PlaylistManager
import app.strings.AppConstants
import app.analytics.AnalyticsLogger as TrackEvent
import app.analytics.AnalyticsLogger as TrackLog
import app.util2.ClickListener
import app.util2.SubscriptionGate
import smart.tv.remote.control.roku.activity.ControlActivity
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.MediaItem as ChannelItem
import smart.tv.remote.control.roku.cast.PlaybackModeState

class ChannelClickListener2(fragment: PlayerFragment) : ClickListener() {
    private val fragment: PlayerFragment

    init {
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        // All of the work runs inside the callback handed to the gate, so a click does nothing
        // unless the gate calls it.
        SubscriptionGate.launchSubscribe(fragment.requireActivity(), AppConstants.FEATURE.id) {

            val playlistMan: PlaylistManager = PlaylistManager.instance
            // With fewer than two items there is nothing to move to, so the callback returns
            // before the position or playback is touched; the copied list is only used for its
            // size.
            if (ArrayList<MediaItem>(playlistMan.items).size < 2) {
                return@launchSubscribe
            }

            // Reset to zero even when the checks below end in the toast branch.
            fragment.playbackPosition = 0L

            val castManager = CastManager.instance
            val currentMedia: MediaItem? = castManager.currentMedia
            // Playback changes only when there is a current media, its mediaType is not 4, and the
            // playlist is not loading.
            if (currentMedia != null && currentMedia.mediaType != 4 && !playlistMan.isLoading()) {
                // The title is set only when the host is ControlActivity and the current media is
                // the cast package's MediaItem type.
                if (fragment.activity is ControlActivity && currentMedia is ChannelItem) {
                    val activity: ControlActivity = fragment.activity as ControlActivity
                    val channelId: String = currentMedia.title
                    activity.setTitle(channelId)
                }

                castManager.playbackState.active = true

                val playbackMode: PlaybackModeState.Mode = castManager.ringBuffer.mode

                if (playbackMode == PlaybackModeState.Mode.SHUFFLE) {
                    fragment.playMedia(playlistMan.randomItem())

                } else if (playbackMode == PlaybackModeState.Mode.NORMAL) {
                    // Normal mode steps backward; with 5 items, index 0 becomes -1, and if
                    // isOutOfRange flags that, the index wraps to 4.
                    playlistMan.currentIndex = playlistMan.currentIndex - 1

                    if (playlistMan.isOutOfRange(playlistMan.currentIndex)) {
                        playlistMan.currentIndex = playlistMan.items.size - 1
                    }

                    fragment.playMedia(playlistMan.itemAt(playlistMan.currentIndex))
                } else {
                    // Any mode other than shuffle or normal replays the current media.
                    fragment.playMedia(currentMedia)
                }
            } else {
                Toast.makeText(
                    fragment.activity,
                    fragment.getString(2131820999),
                    0
                ).show()
            }

            // Reporting is skipped while the fragment has no activity.
            val fragmentActivity = fragment.activity
            if (fragmentActivity != null) {
                TrackEvent.report(fragmentActivity)
                TrackLog.report(fragmentActivity)
            }
        }
    }
}
