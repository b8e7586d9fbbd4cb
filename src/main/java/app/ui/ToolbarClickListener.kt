/*
 * On a toolbar click, stops the fragment's ad and lowers the volume. If an activity is attached,
 * it then calls launch on the logger twice through two aliases.
 */
package app.ui

import android.view.View
import app.analytics.AnalyticsLogger as PageLauncher
import app.analytics.AnalyticsLogger as ScreenLauncher
import app.util2.ClickListener

class ToolbarClickListener(private val fragment:TimedFragment) : ClickListener() {

    override fun onClick(view: View) {

        fragment.stopAd()
        fragment.volumeDown()
        fragment.activity?.let {

            ScreenLauncher.launch(it)
            PageLauncher.launch(it)
        }
    }
}
