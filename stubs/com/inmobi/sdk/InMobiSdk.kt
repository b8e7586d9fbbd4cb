// Stand-in for the InMobi SDK (com.inmobi.sdk): initialisation succeeds at once; `c` reports the given error message.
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
