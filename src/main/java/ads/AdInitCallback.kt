package ads

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus

/** The splash screen's callback for the end of the ad SDK's initialisation: logs it. */
class AdInitCallback {

    fun onInitialized(status: InitializationStatus) {
        Log.d("AdInit", "ad sdk initialized: $status")
    }
}
