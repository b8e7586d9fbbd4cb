package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import smart.tv.remote.control.roku.R

/** Asks for the PIN a TV shows when it wants pairing; OK hands the digits to [listener]. */
class ClearDialog(activity: Activity, @JvmField val listener: Listener) : AlertDialog(activity) {

    interface Listener {
        fun onSubmit(text: String)
        fun onCancel()
    }

    @JvmField
    val input: EditText = EditText(activity)

    init {
        setTitle(R.string.pin_title_default)
        setMessage(activity.getString(R.string.pin_message_default))
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.isSingleLine = true
        setView(input)
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok)) { _, _ ->
            listener.onSubmit(input.text.toString().trim())
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel)) { _, _ ->
            listener.onCancel()
        }
        setOnCancelListener { listener.onCancel() }
    }

    object Factory {
        @JvmStatic
        fun create(activity: Activity, cancelable: Boolean, listener: Listener): ClearDialog {
            val dialog = ClearDialog(activity, listener)
            dialog.setCancelable(cancelable)
            return dialog
        }
    }
}
