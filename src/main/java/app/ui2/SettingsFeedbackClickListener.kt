/*
 * Opens the feedback screen from settings with three extras: the app's open-count limit, a zero
 * int and a null parcelable. It waits for a result under request code 2.
 */
package app.ui2

import android.content.Intent
import android.os.Bundle
import android.view.View
import text.Strings
import app.util2.ClickListener
import smart.tv.remote.control.roku.activity.ActivityFeedback
import smart.tv.remote.control.roku.activity.SettingsActivity
import smart.tv.remote.control.roku.base.BaseApp

class SettingsFeedbackClickListener(private val activity: SettingsActivity) : ClickListener() {

    override fun onClick(view: View?) {
        // Read at click time, so the limit current at that moment is sent.
        val viewCount = BaseApp.openCountLimit
        val intent = Intent(activity, ActivityFeedback::class.java)
        val bundle = Bundle()
        bundle.putInt(
            Strings.decode("", ""),
            viewCount
        )
        bundle.putInt(
            Strings.decode("", ""),
            0
        )
        bundle.putParcelable(
            Strings.decode("", ""),
            null
        )
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, 2)
    }
}
