package app.cast

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/** Answer of the launch POST to the TV: nothing waits for it, so it is logged and closed. */
class LaunchResponseCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.w(TAG, "launch request failed: " + call.request().url(), e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            Log.d(TAG, "launch request answered " + it.code() + " for " + call.request().url())
        }
    }

    private companion object {
        const val TAG = "LaunchResponseCallback"
    }
}
