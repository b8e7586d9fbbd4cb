/*
 * Handles a click by reading the current cast media's type, showing a toast for types 1, 2 or 3,
 * and opening ControlActivity. The activity receives that type and a second extra fixed at 1.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import text.Strings
import app.util2.ClickListener
import app.views.ViewFinder
import smart.tv.remote.control.roku.activity.ControlActivity
import smart.tv.remote.control.roku.cast.CastManager

class LaunchMediaClickListener(
    private val owner: NowPlayingFragment
) : ClickListener() {

    override fun onClick(view: View?) {
        val mediaInfo = CastManager.currentMedia

        // Stays -1 when nothing is casting or the type is not 1, 2 or 3, and -1 is still sent to
        // ControlActivity.
        var mediaType = -1

        if (mediaInfo != null) {
            when (mediaInfo.getMediaType()) {
                1 -> {
                    ViewFinder.showToast(owner.activity, Strings.decode("", ""))
                    mediaType = 1
                }
                2 -> {
                    mediaType = 2
                    ViewFinder.showToast(owner.activity, Strings.decode("", ""))
                }
                3 -> {
                    mediaType = 3
                    ViewFinder.showToast(owner.activity, Strings.decode("", ""))
                }
            }
        }

        // Only the launch depends on the fragment being attached. If it is detached, the type
        // lookup still runs but no activity opens.
        val activity: Activity? = owner.activity
        activity?.let {
            Strings.decode("", "")
            val intent = Intent(it, ControlActivity::class.java)
            intent.putExtra(Strings.decode("", ""), mediaType)
            intent.putExtra(Strings.decode("", ""), 1)
            it.startActivity(intent)
        }
    }
}
