package v3

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation

/** The consent (UMP) session: the consent information, the loaded form and its listener; dropped when the form is done. */
class AdManager {

    @JvmField
    var consentInformation: ConsentInformation? = null

    @JvmField
    var form: ConsentForm? = null

    @JvmField
    var listener: AdLoadListener? = null

    var loadedAd: ConsentInformation?
        get() = consentInformation
        set(value) { consentInformation = value }

    var loadListener: ConsentForm?
        get() = form
        set(value) { form = value }

    var showListener: AdLoadListener?
        get() = listener
        set(value) { listener = value }

    fun show(activity: Activity) {
        val loadedForm = form ?: return
        val formListener = listener
        formListener?.onFormOpened()
        loadedForm.show(activity) { error -> formListener?.onFormDismissed(error?.errorCode ?: 0) }
    }

    companion object {
        @JvmField
        var instance: AdManager? = null

        @JvmStatic
        fun getInstance(): AdManager = instance ?: AdManager().also { instance = it }
    }
}
