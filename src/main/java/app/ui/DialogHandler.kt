/*
 * Shows or hides the casts fragment's loading dialog in response to messages posted to a looper.
 * Message 1 creates the dialog once, reuses it afterwards, shows it and records the load start
 * time. Message 2 dismisses it, and other codes are ignored.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.dialog.LoadingDialog

/**
 * A null looper fails here with a NullPointerException when the handler is constructed.
 */
class DialogHandler(private val fragment: CastsFragment, loop: Looper?) : Handler(loop!!) {

    override fun handleMessage (msgObj: Message) {
        super.handleMessage(msgObj)
        val msg = msgObj.what
        val fragment2 = fragment

        // 1 shows the loading dialog, 2 hides it
        when (msg) {
            
            1 -> {
                
                // While a load is pending, the dialog is not shown and loadStartTime keeps its
                // previous value.
                if (fragment2.pendingLoad) return
                fragment2.activity?.let { activity ->
                    if (fragment2.progressDialog == null) {

                        fragment2.progressDialog= LoadingDialog.LoadingDialogFactory.create(activity)
                        fragment2.progressDialog?.setCancelable(true)
                        fragment2.progressDialog?.setCanceledOnTouchOutside(false)
                    }

                    fragment2.progressDialog?.show()
                    fragment2.loadStartTime = System.currentTimeMillis()
                }
            }

            2 -> fragment2.progressDialog?.dismiss()
        }
    }
}
