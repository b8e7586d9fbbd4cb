/*
 * Moves the app's default shared preferences into a backup file and back again around the
 * ConsentManager consent flow. backupSettings copies the live "_preferences" file into
 * "_preferences_gdpr_backup" and clears the live one. Unless a consent form is already open, it
 * then starts consent and registers a one-shot callback. restoreSettings copies the backup back
 * and empties it. restoreWithProgress runs backupSettings with a Listener that owns a progress
 * dialog, and every delayed post goes through the one shared handler.
 */
package app.gdpr

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.OJ_2
import app.callback.Listener
import app.callback.Marker
import app.feedback.TaskRunnable
import consent.ConsentManager
import smart.tv.remote.control.roku.R
import v3.AdLoadListener

object GdprSettings {

    /**
     * Bound to the looper of whichever thread first touches this object; Looper.myLooper() is null
     * on a thread without a looper, so the !! throws there.
     */
    val handler = Handler(Looper.myLooper()!!)
    var consentStore: Marker? = null
    var consentCallback: AdLoadListener? = null
    val backupKey = "gdpr_backup"

    fun backupSettings(activity: Activity, store: Listener) {
        // The live file is named after the package plus "_preferences"; restoreSettings uses the
        // same pair of names with source and target swapped.
        val sharedPrefs = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)

        ConsentManager.copyPreferences(activity, activity.packageName + "_preferences", activity.packageName + "_preferences_" + backupKey)
        // The clear comes after the copy call, so the backup is taken from the full live set.
        sharedPrefs.edit().clear().apply()
        ConsentManager.logGdpr(activity, "gdpr backup setting")

        // When a form is already open, success goes to store at once and no consent callback is
        // registered.
        if (ConsentManager.formOpen) {
            store.setActive(true)
            handler.postDelayed(TaskRunnable(activity, 5), 400)
        } else {
            handler.postDelayed(OJ_2(store, 5), 400)
            ConsentManager.initConsent(activity)
            ConsentManager.callback = object : ConsentManager.ConsentCallback {
                override fun onResult(isSucc: Boolean) {
                    try {
                        // Drops everything still pending on the shared handler, including the 400
                        // ms OJ_2 post above when the result arrives before it runs.
                        handler.removeCallbacksAndMessages(null)
                        store.setActive(isSucc)
                        if (isSucc) {
                            handler.postDelayed(TaskRunnable(activity, 5), 400)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Reached even when handling threw, because the try above catches any
                    // Exception.
                    ConsentManager.callback = null
                }
            }
        }
    }

    fun restoreWithProgress(activity: Activity) {

        var dialog: ProgressDialog? = null

        // Shows a progress dialog while the backup runs and reports a failure with a toast.
        val progressListener = object : Listener {
            override fun setActive(active: Boolean) {
                try {
                    dialog?.dismiss()
                    // Clearing the reference lets a later onDismiss create a fresh dialog instead
                    // of returning early.
                    dialog = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (activity.isDestroyed) return
                if (!active) {
                    Toast.makeText(activity, activity.getString(R.string.gdpr_set_tip1), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onDismiss() {
                // Only one dialog at a time, and none on a destroyed activity.
                if (dialog != null) return
                if (activity.isDestroyed) return

                val progressDialog = ProgressDialog(activity)
                progressDialog.setMessage(activity.getString(R.string.gdpr_restoring))
                progressDialog.setCancelable(false)
                progressDialog.show()
                dialog = progressDialog
            }
        }

        val sharedPrefs = activity.getSharedPreferences(activity.packageName + "_preferences_" + backupKey, Context.MODE_PRIVATE)
        val map = sharedPrefs.all
        // backupSettings runs only when the backup file already holds entries; with an empty
        // backup nothing happens.
        if (map.isNotEmpty())
        backupSettings(activity, progressListener)
    }

    fun restoreSettings(activity: Activity) {

        // Without this check neither the copy nor initConsent runs.
        if (!ConsentManager.shouldShowFirebaseOpen(activity)) return

        val backupPrefs = activity.getSharedPreferences(activity.packageName + "_preferences_" + backupKey, Context.MODE_PRIVATE)
        val map = backupPrefs.all
        val hasBackupData = map.isNotEmpty()
        // The backup is emptied after it is copied back, so a second call finds no data and logs
        // "false".
        if (hasBackupData) {
            val originPrefs = activity.packageName + "_preferences"
            val originPrefsTmp = activity.packageName + "_preferences_" + backupKey
            ConsentManager.copyPreferences(activity, originPrefsTmp, originPrefs)
            backupPrefs.edit().clear().apply()
        }

        ConsentManager.logGdpr(activity, "gdpr restore setting $hasBackupData")

        // Runs whenever the early return was not taken, whether or not backup data existed.
        ConsentManager.initConsent(activity)
    }
}
