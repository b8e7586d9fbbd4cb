/*
 * Turns a click on new-user page 2 into a key computed from the view, then passes the key and the
 * activity to the static handleSubscribeResult.
 */
package app.ui2

import android.view.View
import text.Strings as HashUtil
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class Page2ClickLambda(
    val activity: SubscribeNewUserTestBPage2Activity
) : (View) -> Unit {

    override operator fun invoke(view: View) {
        val key = HashUtil.viewKey(
            "GXQ=",
            "IdvObliv",
            view,
            "JHI1bRh1Ny4Abxd0I2wrMQ==",
            "SYjQgLzW"
        )
        SubscribeNewUserTestBPage2Activity.handleSubscribeResult(activity, key)
    }
}
