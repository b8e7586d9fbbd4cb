package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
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

    private fun openStorePage(activity: Activity) {
        val packageName = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    object Factory {
        @JvmStatic
        fun create(activity: Activity, listener: RateDialogListener): RateAppDialog =
            RateAppDialog(activity, listener)
    }
}
