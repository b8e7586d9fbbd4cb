/*
 * Handles a bottom dialog's three choices for photo slot p: take a camera photo, remove the photo
 * in that slot, or pick from the gallery.
 */
package app.feedback

import android.content.Intent
import android.provider.MediaStore
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.ui.listener.BottomDialog

class PhotoPickerCallback(val activity: FeedbackActivity, val p: Int) : BottomDialog.DialogCallbacks {
    override fun onPositive() {
        activity.launchCamera(p)
    }

    override fun onNegative() {
        // A position outside the list, such as -1 or one equal to the size, is ignored, so nothing
        // is removed or refreshed.
        if (p >= 0) {
            val photos = activity.photoUris
            if (p < photos.size) {
                photos.removeAt(p)
                activity.photoAdapter.notifyDataSetChanged()
                activity.updateViewState()
            }
        }
    }

    override fun onNeutral() {
        try {
            val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/* video/*"
            // The request code is 1004 when selectPosition(p) returns true and 1002 otherwise; any
            // exception from starting the picker is printed and swallowed.
            activity.startActivityForResult(intent, if (activity.selectPosition(p)) 1004 else 1002)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
