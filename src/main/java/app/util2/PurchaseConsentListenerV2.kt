/*
 * Handles the secondary network the same way. Each state change sets RatingPrompt.dialogShowing.
 * show=true logs an analytics event, and show=false releases the ad held by the
 * SecondaryNetworkProvider, which is created on demand.
 */
package app.util2

import android.app.Activity
import ads.nativeview.InterstitialLoader
import ads.secondary.SecondaryNetworkProvider
import app.analytics.Analytics
import text.Strings

class PurchaseConsentListenerV2(val activity: Activity) : InterstitialLoader.AdStateListener {
    val active = true

    override fun onStateChanged(show: Boolean) {
        if (active) RatingPrompt.dialogShowing = true
        if (show) {
            Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
        } else {
            if (SecondaryNetworkProvider.instance == null) {
                SecondaryNetworkProvider.instance = SecondaryNetworkProvider()
            }
            SecondaryNetworkProvider.instance!!.releaseAd()
        }
    }
}
