/*
 * Click handler that derives storeUrl from the clicked view with the hash helper, logs an
 * analytics event through ViewFinder, and then opens storeUrl with StoreLauncher.
 */
package app.ui2

import android.view.View
import text.Strings
import text.Strings as HashUtil
import app.util2.StoreLauncher
import app.views.ViewFinder as Utils
import smart.tv.remote.control.roku.activity.SettingsActivity

class SettingsSecondActionLambda(private val activity: SettingsActivity) : Function1<View?, Unit> {

    override fun invoke(it: View?) {
        val storeUrl = HashUtil.hash(
            "",
            "",
            it,
            "",
            ""
        )
        Utils.logEvent(activity, Strings.decode("", ""))
        StoreLauncher.openLink(activity, storeUrl)
    }
}
