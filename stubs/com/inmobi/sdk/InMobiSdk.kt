// Stand-in for the InMobi SDK (com.inmobi.sdk), which the registry does not serve. The SDK's own
// init lambdas (ads/webview/AdSdkTask kind 0, app/async/DispatchRunnable kind 18) call these:
// initialisation succeeds at once; `c` reports the given error message.
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

interface SdkInitializationListener {
    fun onInitializationComplete(error: Error?)
}

object InMobiSdk {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(context: Context?, listener: SdkInitializationListener?, accountId: String?, config: JSONObject?) {
        listener?.onInitializationComplete(null)
    }

    @JvmStatic
    fun c(listener: SdkInitializationListener?, message: String?) {
        listener?.onInitializationComplete(Error(message))
    }
}
