/*
 * Shows a compact now-playing header for the cast session, with cover art, media title, device
 * name and either a play/pause icon or a badge. createBinding inflates the layout into a
 * HeaderBinding. onViewReady registers the fragment with CastManager as both a listener and a tick
 * listener, wires click handlers and does a first refresh, and onDestroyView removes it from both
 * lists. refreshView chooses how Glide loads the cover from the current media. The PlayerControls
 * callbacks switch the play/pause icon, and each tick removes a tagged fragment from the parent
 * manager.
 */
package app.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import app.binding.HeaderBinding
import app.analytics.AnalyticsLogger as ScreenLog
import app.analytics.AnalyticsLogger as ScreenEvent
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.logging.Logger2
import app.media.thumbs.MediaPath
import app.media3.FileUtils
import app.media3.MediaItem
import app.media3.PlayerControls
import app.remote.base.BaseFragment
import com.bumptech.glide.request.RequestOptions as ImageOptions
import text.Strings
import com.bumptech.glide.load.resource.bitmap.CircleCrop as CoverTransformation
import app.views.ViewFinder
import com.bumptech.glide.Glide
import com.connectsdk.device.ConnectableDevice
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.PlaylistUtils
import java.io.File

class NowPlayingFragment : BaseFragment<LayoutBinding>(), PlayerControls, CastManager.TickListener {

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Only runs PlaylistUtils checks and discards their results; isAudio is reached only when
         * the media is neither playable nor video.
         */
        fun prepareMedia(media: MediaItem) {
            if (!PlaylistUtils.isPlayable(media) && !PlaylistUtils.isVideo(media)) {
                PlaylistUtils.isAudio(media)
            }
        }
    }

    /**
     * Looks up each required child in turn and updates id before every lookup. When a lookup
     * returns null, id names the first missing view, so the thrown exception includes its resource
     * name; for example, if the avatar is missing, the exception carries the name for 2131362599.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): LayoutBinding {
        val v = inflater.inflate(2131558545, parent, false)

        val root = v as ConstraintLayout
        var id = 2131362596
        val subscribeButton = ViewFinder.find(v, 2131362596) as AppCompatImageView?
        if (subscribeButton != null) {
            id = 2131362598
            val subtitle = ViewFinder.find(v, 2131362598) as TextView?
            if (subtitle != null) {
                id = 2131362599
                val avatar = ViewFinder.find(v, 2131362599) as ImageView?
                if (avatar != null) {
                    id = 2131362600
                    val title = ViewFinder.find(v, 2131362600) as TextView?
                    if (title != null) {
                        id = 2131363184
                        val playPause = ViewFinder.find(v, 2131363184) as ImageView?
                        if (playPause != null) {
                            id = 2131363490
                            val progressBar = ViewFinder.find<View>(v, 2131363490)
                            if (progressBar != null) {
                                val headerBinding = HeaderBinding(
                                    root,
                                    subscribeButton,
                                    subtitle,
                                    avatar,
                                    title,
                                    playPause,
                                    progressBar
                                )

                                Strings.decode("", "")
                                return headerBinding
                            }
                        }
                    }
                }
            }
        }

        // A view required by the layout is missing
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    /**
     * One of two drawables is chosen by isPlaying; prepare and release pass false, and next passes
     * true.
     */
    fun setPlayingState(isPlaying: Boolean) {
        (binding as HeaderBinding).iconImage.setImageResource(
            if (isPlaying) 2131231041 else 2131231040
        )
    }

    /**
     * Returns early when the fragment is detached or nothing is current, which leaves the header
     * as it was.
     */
    fun refreshView() {
        if (!isAdded) return

        val castManager = CastManager.instance
        val media = castManager.currentMedia ?: return

        // For a cover that exists as a file, playable media load through MediaPath and other media
        // load as a File. Both paths apply a circle crop, a placeholder and a bitmap transform.
        if (FileUtils.fileExists(media.coverUrl)) {

            if (PlaylistUtils.isPlayable(media)) {
                Glide.with(this)
                    .load(MediaPath(media.coverUrl))
                    .circleCrop()
                    .also {
                        // also runs prepareMedia while the request is being built and passes the
                        // builder on unchanged.
                        prepareMedia(media)
                    }
                    .placeholder(2131231006)
                    .apply(ImageOptions.bitmapTransform(CoverTransformation()))
                    .into((binding as HeaderBinding).avatarImage)
            } else {
                Glide.with(this)
                    .load(File(media.coverUrl))
                    .circleCrop()
                    .also {
                        prepareMedia(media)
                    }
                    .placeholder(2131231006)
                    .apply(ImageOptions.bitmapTransform(CoverTransformation()))
                    .into((binding as HeaderBinding).avatarImage)
            }

        } else if (media.coverUrl != null) {
            // A URL that is not an existing file is loaded only if it starts with the prefix from
            // Strings.decode. Playlist-file titles load through MediaPath and all other titles
            // through Uri.parse; any other URL, or a null one, shows the placeholder drawable
            // directly.
            val coverUrl: String = media.coverUrl

            if (coverUrl.startsWith(Strings.decode("", ""))) {

                if (PlaylistUtils.isPlaylistFile(media.title)) {
                    Glide.with(this)
                        .load(MediaPath(media.coverUrl))
                        .circleCrop()
                        .also {
                            prepareMedia(media)
                        }
                        .placeholder(2131231006)
                        .into((binding as HeaderBinding).avatarImage)
                } else {
                    Glide.with(this)
                        .load(Uri.parse(media.coverUrl))
                        .circleCrop()
                        .also {
                            prepareMedia(media)
                        }
                        .placeholder(2131231006)
                        .into((binding as HeaderBinding).avatarImage)
                }

            } else {
                (binding as HeaderBinding).avatarImage.setImageResource(2131231006)
            }

        } else {
            (binding as HeaderBinding).avatarImage.setImageResource(2131231006)
        }

        (binding as HeaderBinding).subtitleText.text = media.title
        val titleText: TextView = (binding as HeaderBinding).titleText
        val device: ConnectableDevice? = castManager.device
        // Stays empty when the cast manager has no device.
        titleText.text = if (device == null) "" else device.friendlyName

        // Exactly one control is visible: audio media show the badge, and everything else shows
        // the play/pause icon.
        if (PlaylistUtils.isAudio(media)) {
            (binding as HeaderBinding).badgeImage.visibility = View.VISIBLE
            (binding as HeaderBinding).iconImage.visibility = View.GONE
        } else {
            (binding as HeaderBinding).badgeImage.visibility = View.GONE
            (binding as HeaderBinding).iconImage.visibility = View.VISIBLE
        }
    }

    /**
     * Reporting is skipped without an activity.
     */
    override fun onViewReady() {
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            ScreenEvent.report(fragmentActivity)
            ScreenLog.report(fragmentActivity)
        }

        val castManager = CastManager.instance
        // The same instance goes into both the listener and tick lists, and onDestroyView must
        // remove it from both.
        castManager.addListener(this)
        castManager.tickListeners.add(this)

        // Click handlers are attached only when the fragment has a view.
        val root = view
        if (root != null) {

            (binding as HeaderBinding).iconImage.setOnClickListener(
                PlayPauseClickListener(this)
            )

            (binding as HeaderBinding).badgeImage.setOnClickListener(
                CastDisconnectClickListener(this)
            )

            root.setOnClickListener(
                LaunchMediaClickListener(this)
            )
        }

        // The first refresh and icon state come from the cast manager's current values, so the
        // header is filled in before any callback arrives.
        refreshView()
        setPlayingState(castManager.isPlaying)
    }

    /**
     * Unregisters from both lists so the cast manager stops calling into a fragment whose view has
     * been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val castManager = CastManager.instance
        castManager.listeners.items.remove(this)
        castManager.tickListeners.remove(this)
    }

    /**
     * On each tick, removes the fragment with the given tag from the parent manager and does
     * nothing when none is found. commitAllowingStateLoss lets the removal go through after state
     * is saved. Any exception, including the IllegalStateException that parentFragmentManager
     * throws when the fragment is detached, is printed rather than propagated.
     */
    override fun onTick() {
        try {
            Logger2.log(Strings.decode("", ""))

            val fragment = parentFragmentManager.findFragmentByTag(Strings.decode("", ""))

            if (fragment == null) return

            val fm = parentFragmentManager
            val transaction = fm.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the icon to its not-playing drawable.
     */
    override fun prepare() {
        Logger2.log(Strings.decode("", ""))
        setPlayingState(false)
    }

    override fun pause() {
        Logger2.log(Strings.decode("", ""))
    }

    override fun stop() {}

    /**
     * Cover and text are refreshed only when the previous and current media are different objects,
     * since the comparison is by reference. The icon then switches to its playing drawable either
     * way.
     */
    override fun next() {
        Logger2.log(Strings.decode("", ""))

        val castManager = CastManager.instance
        if (castManager.previousMedia !== castManager.currentMedia) {
            refreshView()
        }

        setPlayingState(true)
    }

    override fun previous() {}

    override fun seekForward() {}

    /**
     * Like prepare, sets the icon to its not-playing drawable.
     */
    override fun release() {
        Logger2.log(Strings.decode("", ""))
        setPlayingState(false)
    }
}
