/*
 * When invoked, logs the device and dismisses the dialog. It subscribes the current session to the
 * device if both exist, then increments RatingPrompt's launch count and checks whether to show the
 * rating prompt.
 */
package app.ui

import app.connect.ConnectManager
import app.connect.DeviceInfo
import app.logging.Logger2
import text.Strings
import app.util2.RatingPrompt

class ConnectAction(private val device: DeviceInfo?, private val fragment: RemoteFragment2) : Function0<Unit> {
    override fun invoke() {
        Logger2.log(Strings.decode("", "") + this.device)
        this.fragment.dismissDialog()
        this.device ?.let {
            ConnectManager.getInstance().session ?.subscribe(it)
        }
        RatingPrompt.launchCount++
        RatingPrompt.shouldShowRating(this.fragment.activity)
    }
}
