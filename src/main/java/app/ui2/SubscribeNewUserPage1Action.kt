/*
 * On a view click, builds an action value from the clicked view with HashUtil.decodeFor. It hands
 * that value, with the activity, to SubscribeNewUserTestBPage1Activity.handleResult.
 */
package app.ui2

import android.view.View
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity
import text.Strings as HashUtil

class SubscribeNewUserPage1Action(val activity: SubscribeNewUserTestBPage1Activity) : Function1<View, kotlin.Unit> {
    override fun invoke(p1: View) {
        val action = HashUtil.decodeFor("PXQ=", "2rrMXf15", p1, "GnIVbVB1XC5bbwt0XmxJMQ==", "ZMjp911P")
        SubscribeNewUserTestBPage1Activity.handleResult(activity, action)
    }
}
