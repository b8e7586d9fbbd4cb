/*
 * Progress dialog for the Wi-Fi remote screen that resizes its window through
 * DimensionUtils.adjustWindow once the dialog is created.
 */
package app.ui2

import android.app.ProgressDialog
import android.os.Bundle
import app.util2.DimensionUtils
import smart.tv.remote.control.roku.activity.WifiRemoteActivity

internal class WifiProgressDialog(activity: WifiRemoteActivity) : ProgressDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, once the dialog's window has been set up.
        DimensionUtils.adjustWindow(window)
    }
}
