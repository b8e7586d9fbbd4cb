package ads

import android.app.Activity

/**
 * Runs a step behind an interstitial placement (app.async.CallbackDispatcher, photo paging). No
 * interstitial is held for these placements, so the step runs at once, as after a closed ad.
 */
object InterstitialAds {
    fun show(activity: Activity?, placement: String, onClosed: () -> Unit) {
        onClosed()
    }
}
