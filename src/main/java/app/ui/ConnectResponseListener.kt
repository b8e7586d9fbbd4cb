/*
 * Receives the result of a ConnectSDK service command on behalf of the player fragment. On error
 * it shows a toast, but only when the cast manager reports no volume control. On success it reads
 * values and changes no state.
 */
package app.ui

import android.widget.Toast
import text.Strings
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import smart.tv.remote.control.roku.cast.CastManager

class ConnectResponseListener(private val fragment: PlayerFragment) : ResponseListener<Any?> {
    override fun onError(error: ServiceCommandError) {
        if (!CastManager.instance.hasVolumeControl()) {
            Toast.makeText(
                this.fragment.activity,
                this.fragment.getString(2131821318),
                0
            ).show()
        }
    }

    override fun onSuccess(result: Any?) {
        Strings.decode("", "")
        Strings.decode("", "")
        result.toString()
        val volume = fragment.volume
    }
}
