package util

import android.util.Log
import v3.AdLoadListener

/**
 * The consent form listener the splash screen installs as GdprSettings.consentCallback: logs each
 * event and passes it on to app.util2.AdCallbacks, which tracks the form and tells the start-up
 * flow (WelveVan) through its delegate.
 */
object AdCallbacks {

    @JvmField
    val callback: AdLoadListener = object : AdLoadListener() {
        override fun onFormLoaded() {
            Log.d(TAG, "consent form loaded")
            app.util2.AdCallbacks.callback.onFormLoaded()
        }

        override fun onFormLoadFailed(e: String?) {
            Log.w(TAG, "consent form failed to load: $e")
            app.util2.AdCallbacks.callback.onFormLoadFailed(e)
        }

        override fun onFormOpened() {
            Log.d(TAG, "consent form opened")
            app.util2.AdCallbacks.callback.onFormOpened()
        }

        override fun onFormDismissed(code: Int) {
            Log.d(TAG, "consent form dismissed: $code")
            app.util2.AdCallbacks.callback.onFormDismissed(code)
        }
    }

    private const val TAG = "Consent"
}
