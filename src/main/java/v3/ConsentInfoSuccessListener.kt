package v3

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** The consent information was updated: an available form is loaded into [manager]; [listener] hears how it went. */
class ConsentInfoSuccessListener(
    private val manager: AdManager,
    private val context: Context,
    private val listener: AdLoadListener
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        val information = manager.consentInformation
        if (information == null || !information.isConsentFormAvailable) {
            listener.onFormLoadFailed("consent form not available")
            return
        }
        UserMessagingPlatform.loadConsentForm(
            context,
            { form ->
                manager.form = form
                listener.onFormLoaded()
            },
            { error -> listener.onFormLoadFailed(error.message) }
        )
    }
}
