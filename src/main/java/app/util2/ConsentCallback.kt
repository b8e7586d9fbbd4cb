/*
 * Reacts to an ad state change for an activity by setting RatingPrompt.dialogShowing. When the
 * flag is given, it then logs an analytics event; otherwise it releases the ad of the shared
 * InterstitialAdManager.
 */
package app.util2

import ads2.InterstitialAdManager
import ads.nativeview.InterstitialLoader
import android.app.Activity
import app.analytics.Analytics
import text.Strings

internal class ConsentCallback(private val activity: Activity) : InterstitialLoader.AdStateListener {

    private val enabled = true

    override fun onStateChanged(given: Boolean) {
        if (enabled) {
            RatingPrompt.dialogShowing = true
        }
        if (given) {
            Analytics.logEvent(activity,
                    Strings.decode("", ""),
                    Strings.decode("", ""))
        }
        else {
            // Creates the shared manager on first use, so the !! below never meets a null
            // instance.
            if (InterstitialAdManager.instance == null) {
                InterstitialAdManager.instance = InterstitialAdManager()
            }
            val manager = InterstitialAdManager.instance
            manager!!.releaseAd()
        }
    }
}
