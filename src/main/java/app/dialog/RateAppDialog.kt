package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import smart.tv.remote.control.roku.R

/** Asks for location access, which the device search needs to read the Wi-Fi network; Allow: onRate, else onLater. */
class RateAppDialog(activity: Activity, @JvmField val listener: RateDialogListener) : AlertDialog(activity) {

    interface RateDialogListener {
        fun onRate()
        fun onLater(dialog: RateAppDialog)
    }

    init {
        setTitle(R.string.location_alert_title)
        setMessage(activity.getString(R.string.location_alert_message))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.location_alert_allow)) { _, _ ->
            listener.onRate()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.location_alert_later)) { _, _ ->
            listener.onLater(this)
        }
        setOnCancelListener { listener.onLater(this) }
    }

    object Factory {
        @JvmStatic
        fun create(activity: Activity, listener: RateDialogListener): RateAppDialog =
            RateAppDialog(activity, listener)
    }
}
