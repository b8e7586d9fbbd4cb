package app.billing

import android.util.Log

/** Logs the outcome of acknowledging one purchase: the billing response code (0 = OK) and the purchase token. */
class Acknowledger : (Int, String?) -> Unit {

    override fun invoke(responseCode: Int, purchaseToken: String?) {
        if (responseCode == 0) {
            Log.i(TAG, "acknowledged $purchaseToken")
        } else {
            Log.w(TAG, "acknowledge failed ($responseCode) for $purchaseToken")
        }
    }

    private companion object {
        const val TAG = "Acknowledger"
    }
}
