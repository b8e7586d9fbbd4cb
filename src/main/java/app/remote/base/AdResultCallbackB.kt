/*
 * Reacts to the state of an ad shown by the interstitial manager or the fallback source: when
 * loaded it logs the placement message to analytics, otherwise it releases the interstitial
 * manager's ad, whichever source showed it.
 */
package app.remote.base

import ads.nativeview.InterstitialLoader as ShowableAd
import android.app.Activity
import app.analytics.Analytics
import text.Strings

class AdResultCallbackB(
    val host: BaseRemoteActivity<*>,
    val activity: Activity,
    val message: String
) : ShowableAd.AdStateListener {

    override fun onStateChanged(adLoaded: Boolean) {
        if (adLoaded) {
            val tag = Strings.getString("", "")
            Analytics.logEvent(
                activity, tag,
                message
            )
        } else {
            if (ads2.InterstitialAdManager.instance == null) {
                ads2.InterstitialAdManager.instance = ads2.InterstitialAdManager()
            }
            val bm = ads2.InterstitialAdManager.instance!!
            bm.releaseAd()
        }
    }
}
