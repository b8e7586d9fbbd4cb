/*
 * Keeps the last install referrer and its source class in static fields and in the app_sp_bu
 * preferences, creating the preferences and editor lazily on first store.
 */
package app.referrer

import android.content.Context
import android.content.SharedPreferences

class ReferrerStore {
    companion object {
        @JvmField
        var referrer: String = ""

        /**
         * Stays -1 until storeReferrer runs.
         */
        @JvmField
        var buFlag: Int = -1

        /** [buFlag]: 0 organic install, 1 or more from a campaign. */
        val sourceLevel: Int get() = buFlag

        @JvmField
        var prefs: SharedPreferences? = null

        @JvmField
        var editor: SharedPreferences.Editor? = null

        @JvmStatic
        fun storeReferrer(context: Context, referrerUrl: String) {
            // Empty input is saved as error, while Config.params below still gets the raw value.
            referrer = referrerUrl.ifEmpty { "error" }

            if (editor == null) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("app_sp_bu", 0)
                }
                editor = prefs!!.edit()
            }
            editor!!.putString("fl_referrer", referrer).apply()

            Config.params["ref"] = referrerUrl

            // Classify the install source from the referrer
            buFlag = when {
                referrerUrl.startsWith("gclid", false) -> 1
                // Facebook or Instagram app hosts, or both the data and nonce substrings, give 3.
                referrerUrl.contains("apps.facebook.com") ||
                referrerUrl.contains("apps.instagram.com") ||
                (referrerUrl.contains("data") && referrerUrl.contains("nonce")) -> 3
                referrerUrl.contains("utm_medium=organic") ||
                referrerUrl.contains("utm_medium=(not%20set)") -> 0
                else -> 99
            }

            if (editor == null) {
                if (prefs == null) {
                    prefs = context.getSharedPreferences("app_sp_bu", 0)
                }
                editor = prefs!!.edit()
            }
            editor!!.putInt("bu_flag", buFlag).apply()
        }
    }
}
