/*
 * Reacts to interstitial state changes for the primary network. Every change sets
 * RatingPrompt.dialogShowing, because active is always true. A shown ad logs an analytics event
 * for the activity. A hidden ad makes the PrimaryNetworkProvider, created on demand, release its
 * ad.
 */
package app.util2

import android.app.Activity
import ads2.PrimaryNetworkProvider
import ads.nativeview.InterstitialLoader
import app.analytics.Analytics
import text.Strings

class PurchaseConsentListener(val activity: Activity) :
    InterstitialLoader.AdStateListener {
    val active = true

    override fun onStateChanged(show: Boolean) {
        if (active) {
            RatingPrompt.dialogShowing = true
        }
        if (show) {
            Analytics.logEvent(
                activity,
                Strings.decode("", ""),
                Strings.decode("", "")
            )
        } else {
            if (PrimaryNetworkProvider.instance == null) {
                PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
            }
            PrimaryNetworkProvider.instance!!.releaseAd()
        }
    }
}
