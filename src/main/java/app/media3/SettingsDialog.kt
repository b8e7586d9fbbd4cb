package app.media3

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import smart.tv.remote.control.roku.R

/** Shown when the media permission was refused for good: offers to open the app's system settings page. */
class SettingsDialog(context: Context, private val callback: Callback) : AlertDialog(context) {

    interface Callback {
        fun onOpenSettings()
    }

    init {
        setMessage(context.getString(R.string.addpermissionnew))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.g_settings)) { _, _ ->
            callback.onOpenSettings()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
    }
}
