package v3

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent information could not be updated: [listener] hears that the form failed to load. */
class ConsentInfoFailureListener(
    private val context: Context,
    private val listener: AdLoadListener
) : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError?) {
        listener.onFormLoadFailed(error?.message)
    }
}
