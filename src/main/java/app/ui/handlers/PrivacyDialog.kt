/*
 * Bottom-sheet dialog tied to a PrivacyActivity and built with a theme resource; it holds the
 * progress dialog that LoadingCallback creates and clears.
 */
package app.ui.handlers

import android.app.Activity
import android.app.ProgressDialog
import com.google.android.material.bottomsheet.BottomSheetDialog as MediaSource
import smart.tv.remote.control.roku.activity.PrivacyActivity

class PrivacyDialog(activity: PrivacyActivity, val code: Int) :
    MediaSource(activity, 2131886364) {

    val activity: Activity = activity

    var progressDialog: ProgressDialog? = null

    companion object {
        const val DEFAULT_CODE = 0
    }
}
