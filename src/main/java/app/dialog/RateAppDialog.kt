package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import app.util2.StoreLauncher
import smart.tv.remote.control.roku.R

/**
 * Asks the user to rate the app. Rate opens the app's Google Play page and tells [listener]
 * (onRate); Cancel or back dismisses it and tells [listener] (onLater).
 */
class RateAppDialog(activity: Activity, @JvmField val listener: RateDialogListener) : AlertDialog(activity) {

    interface RateDialogListener {
        fun onRate()
        fun onLater(dialog: RateAppDialog)
    }

    init {
        setTitle(R.string.would_you_rate)
        setMessage(activity.getString(R.string.like_message_five))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.support_rate_play)) { _, _ ->
            openStorePage(activity)
            listener.onRate()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.cancel)) { _, _ ->
            listener.onLater(this)
        }
        setOnCancelListener { listener.onLater(this) }
    }

    /** The app's Play page, opened as the app opens store links (StoreLauncher). */
    private fun openStorePage(activity: Activity) {
        StoreLauncher.openLink(activity, "market://details?id=" + activity.packageName)
    }

    object Factory {
        @JvmStatic
        fun create(activity: Activity, listener: RateDialogListener): RateAppDialog =
            RateAppDialog(activity, listener)
    }
}
