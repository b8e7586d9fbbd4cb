/*
 * Turns a click into an action value by passing the clicked view to HashUtil.decodeFor. That
 * value, with the activity, goes to SubscribeNewUserTestBPage1Activity.handleResult.
 */
package app.ui2

import android.view.View
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity
import text.Strings as HashUtil

class SubscribeNewUserPage1Click(val activity: SubscribeNewUserTestBPage1Activity) : Function1<View, kotlin.Unit> {
    override fun invoke(p1: View) {
        val action = HashUtil.decodeFor("GXQ=", "WiUc3KYE", p1, "AHItbSh1Cy42ZT1rO3k=", "4A4TudxI")
        SubscribeNewUserTestBPage1Activity.handleResult(activity, action)
    }
}
