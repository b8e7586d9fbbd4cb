package app.billing

import android.util.Log

/** Logs the outcome of consuming one purchase: the billing response code (0 = OK) and the purchase token. */
class ConsumeListener : (Int, String?) -> Unit {

    override fun invoke(responseCode: Int, purchaseToken: String?) {
        if (responseCode == 0) {
            Log.i(TAG, "consumed $purchaseToken")
        } else {
            Log.w(TAG, "consume failed ($responseCode) for $purchaseToken")
        }
    }

    private companion object {
        const val TAG = "ConsumeListener"
    }
}
