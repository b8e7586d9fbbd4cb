/*
 * Click handler for the second subscribe page: it derives a key from the clicked view with
 * HashUtil.initView2 and passes that key and the activity to handleSubscribeResult.
 */
package app.ui2

import android.view.View
import text.Strings as HashUtil
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

class Page2ViewClickHandler(
    private val activity: SubscribeNewUserTestBPage2Activity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val key = HashUtil.initView2("B3Q=", "HTnt7nCu", view, "JHI1bRh1Ny4aZRxrJ3k=", "A0QKFRpG")
        SubscribeNewUserTestBPage2Activity.handleSubscribeResult(activity, key)
    }
}
