/*
 * Waits for the Mobile Ads SDK to report that initialization finished, then opens the ad inspector
 * over the debug activity.
 */
package app.ui2

import app.dispatch.ConfigHolder
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import smart.tv.remote.control.roku.activity.DebugActivity

class AdInspectorOpener(private val debugActivity: DebugActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val activity = debugActivity
        val closedListener = ConfigHolder(10)
        // The ConfigHolder instance is passed as the inspector's closed listener, so it is called
        // back when the inspector is dismissed.
        MobileAds.openAdInspector(activity, closedListener)
    }
}
