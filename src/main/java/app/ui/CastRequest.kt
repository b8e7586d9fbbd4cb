package app.ui

import android.util.Log
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/** The answer to a command sent to the TV from the player page (e.g. a seek): logged, nothing else. */
class CastRequest : ResponseListener<Any> {
    override fun onSuccess(`object`: Any?) {
        Log.d("CastRequest", "TV answered: ${`object`}")
    }

    override fun onError(error: ServiceCommandError?) {
        Log.w("CastRequest", "TV command failed: ${error?.message}")
    }
}
