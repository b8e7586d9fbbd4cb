/*
 * Index 0 toggles mute on the cast device and tracks analytics; any other index opens the owner's
 * popup at its anchor view. Results of the mute command go through CommandResponseListener.
 */
package app.ui

import android.view.View
import app.analytics.AnalyticsLogger as AnalyticsHelper
import app.analytics.AnalyticsLogger as CastsAnalytics
import app.ui.CommandResponseListener as MuteResponseListener
import text.Strings
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager

class MuteClickListener(private val owner: TimedFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.index) {
            0 -> {
                this.owner.onUserInteraction()
                // The flag is flipped before sending, so it holds the requested mute state that is
                // passed to setMute.
                this.owner.volumeChanging = !this.owner.volumeChanging
                val castManager = CastManager.instance
                val listener = MuteResponseListener(this.owner)
                if (castManager.hasVolumeControl()) {
                    castManager.volumeControl?.setMute(this.owner.volumeChanging, listener)
                } else {
                    // Without volume control, the listener's error path runs directly, so the
                    // failure is logged just as a device error would be.
                    listener.onError(ServiceCommandError(Strings.decode("", "")))
                }
                this.owner.activity ?.let {
                    AnalyticsHelper.track(it)
                    CastsAnalytics.track(it)
                    }
            }
            else -> {
                this.owner.showPopup(this.owner.anchorView)
            }
        }
    }
}
