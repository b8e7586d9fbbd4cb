/*
 * Shows or hides the AudioFragment's loading dialog in response to messages handled on the given
 * Looper. A SHOW_INT message creates the dialog on first use, stores it on the fragment, shows it
 * and records the show time in startTime. A HIDE_INT message dismisses whatever dialog the
 * fragment holds.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.dialog.LoadingDialog
import smart.tv.remote.control.roku.fragments.AudioFragment

class AudioDialogHandler(val fragment: AudioFragment, looper: Looper) : Handler(looper) {

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        when (message.what) {
            SHOW_INT -> {
                // Once the fragment reports searchStarted, show requests are ignored.
                if (fragment.searchStarted) return
                fragment.activity?.let {
                    // Later show messages reuse the stored dialog rather than building a new one.
                    if (fragment.loadingDialog == null) {
                        fragment.loadingDialog = LoadingDialog.LoadingDialogFactory.create(it)
                        fragment.loadingDialog?.setCancelable(true)
                        fragment.loadingDialog?.setCanceledOnTouchOutside(false)
                    }
                    fragment.loadingDialog?.show()
                    fragment.startTime = System.currentTimeMillis()
                }
            }
            HIDE_INT -> {
                fragment.loadingDialog?.dismiss()
            }
        }
    }

    companion object {
        const val SHOW_INT: Int = 1
        const val HIDE_INT: Int = 2
    }
}
