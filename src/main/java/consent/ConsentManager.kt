/*
 * Drives the consent form flow and keeps its process-wide state as mutable flags on a singleton
 * object. initConsent guards against re-entry with loading and formOpen, builds a listener, and
 * requests a consent info update through AdManager. The listener's callbacks update the flags,
 * reset the AdManager's consent references on failure or dismissal, and notify both the local
 * callback and GdprSettings.consentCallback. The remaining helpers decide from a remote value
 * whether to show the Firebase-open flow, compose log lines, and copy shared preferences between
 * files.
 */
package consent

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import config.RemoteConfig as AdPrefs
import app.gdpr.GdprSettings

import text.Strings
import app.billing.ConnectionChecker
import app.logging.Logger2 as Logger

import com.google.android.ump.ConsentRequestParameters as ConsentParams

import com.google.android.gms.internal.consent_sdk.zza

import v3.AdLoadListener
import v3.AdManager
import v3.ConsentInfoFailureListener
import v3.ConsentInfoSuccessListener


object ConsentManager {
    /**
     * True from the moment initConsent starts a request until the form loads or fails; while it is
     * set, further initConsent calls return at once.
     */
    @JvmField
    var loading = false
    /**
     * Receives true once the form loads and false on a failure that came before any load;
     * dismissal does not call it.
     */
    @JvmField
    var callback: ConsentCallback? = null

    interface ConsentCallback {
        fun onResult(needShow: Boolean)
    }

    /**
     * Set when the form loads, not when it is opened, and cleared on failure or dismissal; while
     * true it also blocks initConsent.
     */
    @JvmField
    var formOpen = false
    /**
     * Lets onFormLoadFailed skip the false callback when this round has already reported true.
     */
    @JvmField
    var formLoaded = false

    /**
     * A remote value of "-1" turns this off regardless of anything else. For the default "1" or
     * any other value, the answer is true when no consent store is set and otherwise the negation
     * of ConnectionChecker.isRestricted(). Example: remote "0", store set, not restricted gives
     * true.
     */
    @JvmStatic
    fun shouldShowFirebaseOpen(context: Context): Boolean {
        val strRemote = AdPrefs.getRemoteString("remote_gdpr_show_firebase_open", "1")
        val logGDPR: String =
            "gdpr isShowGDPRFirebaseOpen" + " remote:" + strRemote
        logGdpr(context, logGDPR)
        if (TextUtils.equals(strRemote, "-1")) {
            return false
        }
        return if (GdprSettings.consentStore != null) !ConnectionChecker.isRestricted() else true
    }


    @JvmStatic
    fun logGdpr(context: Context, log: String) {
        // The line is only composed when a logger is set; it is not written anywhere here
        if (GdprSettings.consentStore != null) {
            Strings.decode("", "")
            val line = Strings.decode("", "") + log
            Strings.decode("", "")
            Strings.decode("", "")
        }
    }

    /**
     * Copies only String, Int, Boolean, Float and Long entries, so string sets are skipped. Target
     * keys are kept unless a source key overwrites them, and apply() writes the batch
     * asynchronously.
     */
    @JvmStatic
    fun copyPreferences(context: Context, srcPrefName: String, tgtPrefName: String) {
        val srcPref = context.getSharedPreferences(srcPrefName, Context.MODE_PRIVATE)
        val tgtPref = context.getSharedPreferences(tgtPrefName, Context.MODE_PRIVATE)
        val keys = srcPref.all

        val editor = tgtPref.edit()
        for ((key, value1) in keys) {
            if (value1 is String) {
                editor.putString(key, value1 as String?)
            } else if (value1 is Int) {
                editor.putInt(key, (value1 as Int?)!!)
            } else if (value1 is Boolean) {
                editor.putBoolean(key, (value1 as Boolean?)!!)
            } else if (value1 is Float) {
                editor.putFloat(key, (value1 as Float?)!!)
            } else if (value1 is Long) {
                editor.putLong(key, (value1 as Long?)!!)
            }
        }
        editor.apply()
    }

    @JvmStatic
    fun initConsent(activity: Activity) {
        if (loading || formOpen) {
            return
        }
        // formLoaded is cleared for each new round so a true left over from an earlier round
        // cannot suppress this round's failure callback.
        formLoaded = false
        loading = true
        val listener = object : AdLoadListener() {
            override fun onFormLoaded() {
                formLoaded = true
                logGdpr(activity, "gdpr onFormLoaded")
                formOpen = true
                loading = false
                callback?.onResult(true)
                GdprSettings.consentCallback?.onFormLoaded()
            }

            // Drops the AdManager's consent information, form and listener and nulls its instance
            // field, clearing loading so a later initConsent can run again.
            override fun onFormLoadFailed(e: String?) {
                logGdpr(activity, "gdpr onFormLoadFailed? $e")
                formOpen = false
                loading = false
                val manager = AdManager.getInstance()
                manager.consentInformation = null
                manager.form = null
                manager.listener = null
                AdManager.instance = null
                if (!formLoaded) callback?.onResult(false)
                GdprSettings.consentCallback?.onFormLoadFailed(e)
            }

            override fun onFormOpened() {
                logGdpr(activity, "gdpr onFormOpened")
                GdprSettings.consentCallback?.onFormOpened()
            }

            // Clears the backup preference file named from the package name and
            // GdprSettings.backupKey before anything else; this callback leaves loading unchanged.
            override fun onFormDismissed(code: Int) {
                activity.getSharedPreferences(
                    activity.packageName + "_preferences_" + GdprSettings.backupKey,
                    Context.MODE_PRIVATE
                ).edit().clear().apply()
                val logDismiss =
                    "onFormDismissed:" + code + "}"
                logGdpr(activity, logDismiss)
                formOpen = false
                val manager = AdManager.getInstance()
                manager.consentInformation = null
                manager.form = null
                manager.listener = null
                AdManager.instance = null
                GdprSettings.consentCallback?.onFormDismissed(code)
            }
        }

        logGdpr(activity, "")
        val am = AdManager.getInstance()
        val applicationContext = activity.applicationContext
        // The same listener is stored on the AdManager and also passed to both request listeners
        // below.
        am.listener = listener
        try {
            Logger.getInstance()
            Logger.debug("ConsentManager init...")
            val builder = ConsentParams.Builder()
            builder.underAgeOfConsent = false
            val consentInformation = zza.zza(applicationContext).zzb()
            // Keeping the consent information on the AdManager lets the failure and dismissal
            // paths null it out.
            am.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                activity,
                ConsentParams(builder),
                ConsentInfoSuccessListener(am, applicationContext, listener),
                ConsentInfoFailureListener(applicationContext, listener)
            )
        } catch (e: Throwable) {
            // Any throwable during setup, including one from the request call, is routed to
            // onFormLoadFailed, which resets loading and formOpen so later initConsent calls are
            // not blocked.
            Logger.getInstance()
            Logger.error(e)
            listener.onFormLoadFailed("init exception " + e.message)
        }
    }

}
