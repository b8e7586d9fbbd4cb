package app.feedback

import adapters.PhotoAdapter
import android.content.Intent
import android.provider.MediaStore
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import picker.PhotoOptionsDialog

class PhotoPickerCallback(val activity: FeedbackActivity, val p: Int) : PhotoOptionsDialog.Listener {
    override fun onPositive() {
        activity.J0d(p)
    }

    override fun onNegative() {
        if (p >= 0) {
            val photos = activity.oJx
            if (p < photos.size) {
                photos.removeAt(p)
                (activity.u17.value as PhotoAdapter).notifyDataSetChanged()
                activity.O5()
            }
        }
    }

    override fun onNeutral() {
        try {
            val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = "image/* video/*"
            activity.startActivityForResult(intent, if (activity.T(p)) 1004 else 1002)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
