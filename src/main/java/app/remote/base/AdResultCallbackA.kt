/*
 * Reacts to the state reported for an ad shown by the primary provider: when loaded it logs an
 * analytics event tagged with the placement message, otherwise it releases that provider's ad.
 */
package app.remote.base

import ads.nativeview.InterstitialLoader as ShowableAd
import ads2.PrimaryNetworkProvider
import android.app.Activity
import app.analytics.Analytics
import text.Strings

class AdResultCallbackA(
    val host: BaseRemoteActivity<*>,
    val activity: Activity,
    val message: String
) : ShowableAd.AdStateListener {

    override fun onStateChanged(isLoaded: Boolean) {
        if (isLoaded) {
            val label = Strings.getString("", "")
            Analytics.logEvent(
                activity, label,
                message
            )
        } else {
            // Created on demand so the release below never dereferences a null singleton.
            if (PrimaryNetworkProvider.instance == null) {
                PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
            }
            val loaderA = PrimaryNetworkProvider.instance!!
            loaderA.releaseAd()
        }
    }
}
