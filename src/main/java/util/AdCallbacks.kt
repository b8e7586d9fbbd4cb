package util

import android.util.Log
import v3.AdLoadListener

/** The consent form listener the splash screen installs as GdprSettings.consentCallback: logs each event. */
object AdCallbacks {

    @JvmField
    val callback: AdLoadListener = object : AdLoadListener() {
        override fun onFormLoaded() {
            Log.d(TAG, "consent form loaded")
        }

        override fun onFormLoadFailed(e: String?) {
            Log.w(TAG, "consent form failed to load: $e")
        }

        override fun onFormOpened() {
            Log.d(TAG, "consent form opened")
        }

        override fun onFormDismissed(code: Int) {
            Log.d(TAG, "consent form dismissed: $code")
        }
    }

    private const val TAG = "Consent"
}
