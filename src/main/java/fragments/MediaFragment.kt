package fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.media3.CommandCallback
import app.media3.MediaItem
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager
import text.Strings

/**
 * ControlActivity's page for a photo (media type 3): it shows the photo given in its arguments on
 * the TV and says whether the TV is still reachable.
 */
class MediaFragment : Fragment() {

    private var statusView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { gravity = Gravity.CENTER }.also { statusView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val media = arguments?.getSerializable(Strings.decode("", "")) as? MediaItem
        statusView?.text = (media ?: CastManager.currentMedia)?.title
        if (media != null && CastManager.isReady) {
            CastManager.setCurrentMedia(media)
            CastManager.playMedia(object : CommandCallback {
                override fun onSuccess() {}

                override fun onError(error: ServiceCommandError) {
                    view.post { statusView?.text = error.message }
                }
            })
        }
    }

    /** Called by ControlActivity when the Wi-Fi or the TV connection changes. */
    fun updateConnectionState(network: String, connected: Boolean) {
        val ready = connected && CastManager.isReady
        statusView?.text = if (ready) CastManager.currentMedia?.title else network
        statusView?.alpha = if (ready) 1f else 0.5f
    }
}
