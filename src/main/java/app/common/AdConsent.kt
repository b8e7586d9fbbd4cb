package app.common

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/** Whether the user's ad consent (UMP) lets the app request ads: the search screen preloads ads only then. */
object AdConsent {
    @JvmStatic
    fun isGranted(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()
}
