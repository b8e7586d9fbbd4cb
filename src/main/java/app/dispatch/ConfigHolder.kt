package app.dispatch

import android.util.Log
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener

/** Small callbacks by [kind]: 2 logs each analytics event as "key:value__" pairs; 10 hears the ad inspector close. */
class ConfigHolder(@JvmField val kind: Int) : OnAdInspectorClosedListener {

    fun log(eventName: String, params: String) {
        Log.d(TAG, "$eventName $params")
    }

    fun logEvent(eventName: String, params: String) {
        log(eventName, params)
    }

    override fun onAdInspectorClosed(error: AdInspectorError?) {
        if (error != null) {
            Log.w("AdInspector", "Ad inspector closed with an error: " + error.message)
        }
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
