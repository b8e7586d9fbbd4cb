package ads

import android.app.Activity

/** Runs a step behind an interstitial placement; no interstitial is held for these placements, so it runs at once. */
object InterstitialAds {
    fun show(activity: Activity?, placement: String, onClosed: () -> Unit) {
        onClosed()
    }
}
