package app.remote.base

import ads.nativeview.InterstitialLoader as ShowableAd
import ads2.AdConfigResolver
import android.app.Activity
import app.analytics.Analytics
import text.Strings

/** Result of showing AdConfigResolver's interstitial: logs a shown ad, else lets the ad go. */
class AdResultCallbackC(
    val host: BaseRemoteActivity<*>,
    val activity: Activity,
    val message: String
) : ShowableAd.AdStateListener {

    override fun onStateChanged(shown: Boolean) {
        if (shown) {
            Analytics.logEvent(activity, Strings.getString("", ""), message)
        } else {
            AdConfigResolver.Holder.getInstance().releaseAd()
        }
    }
}
