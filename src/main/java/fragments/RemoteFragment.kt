package fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.media3.CommandCallback
import app.media3.MediaItem
import app.media3.PlaybackAction
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager
import text.Strings

/**
 * ControlActivity's page for a song or a video cast to the TV: it starts the media given in its
 * arguments (or shows the one already playing), spins while the TV loads it, and offers
 * play/pause and stop.
 */
class RemoteFragment : Fragment() {

    /** Set by ConnectListener when the TV refused the media service (error 404). */
    var isSsk = false

    private var loading = false
    private var spinner: ProgressBar? = null
    private var titleView: TextView? = null
    private var playButton: ImageButton? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val page = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        titleView = TextView(ctx).apply { gravity = Gravity.CENTER }
        spinner = ProgressBar(ctx)
        val buttons = LinearLayout(ctx).apply { gravity = Gravity.CENTER }
        playButton = ImageButton(ctx).apply {
            setImageResource(android.R.drawable.ic_media_pause)
            setOnClickListener { togglePlay() }
        }
        val stopButton = ImageButton(ctx).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setOnClickListener {
                CastManager.stop(null)
                activity?.finish()
            }
        }
        buttons.addView(playButton)
        buttons.addView(stopButton)
        page.addView(titleView)
        page.addView(spinner)
        page.addView(buttons)
        return page
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val media = arguments?.getSerializable(Strings.decode("", "")) as? MediaItem
        titleView?.text = (media ?: CastManager.currentMedia)?.title
        if (media != null && CastManager.isReady) {
            play(media)
        } else {
            stopSpinner()
        }
    }

    private fun play(media: MediaItem) {
        CastManager.setCurrentMedia(media)
        loading = true
        updateLoadingAnimation()
        CastManager.playMedia(object : CommandCallback {
            override fun onSuccess() {
                view?.post { stopSpinner() }
            }

            override fun onError(error: ServiceCommandError) {
                view?.post {
                    stopSpinner()
                    context?.let { Toast.makeText(it, error.message, Toast.LENGTH_SHORT).show() }
                }
            }
        })
    }

    private fun togglePlay() {
        val control = CastManager.mediaControl ?: return
        if (CastManager.playerState == PlaybackAction.PLAYING) {
            control.pause(null)
            CastManager.setPlayerState(PlaybackAction.PAUSED)
            playButton?.setImageResource(android.R.drawable.ic_media_play)
        } else {
            control.play(null)
            CastManager.setPlayerState(PlaybackAction.PLAYING)
            playButton?.setImageResource(android.R.drawable.ic_media_pause)
        }
    }

    fun isShowing(): Boolean = isAdded && !isHidden && view != null

    fun isActive(): Boolean = isResumed

    fun stopSpinner() {
        loading = false
        updateLoadingAnimation()
    }

    fun updateLoadingAnimation() {
        spinner?.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
