/*
 * A progress dialog whose window gets the app's standard dimension adjustment after creation.
 */
package app.ui

import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.util2.DimensionUtils

class LoadingProgressDialog(activity: FragmentActivity) : ProgressDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate so the dialog window is already set up when it is
        // changed.
        DimensionUtils.adjustWindow(window)
    }
}
