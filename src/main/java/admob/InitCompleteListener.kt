package admob

import ads.AdInitCallback
import ads2.SdkState
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Marks the ad SDK ready once MobileAds.initialize completes, and tells [callback]. */
class InitCompleteListener(@JvmField val callback: AdInitCallback) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        SdkState.onInitialized()
        callback.onInitialized(initializationStatus)
    }
}
