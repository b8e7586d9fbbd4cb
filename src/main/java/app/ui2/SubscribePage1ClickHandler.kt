/*
 * A (View) -> Unit click callback: it derives a result tag from the clicked view through
 * ParamCheck.checkAndDecode and passes it to SubscribeNewUserTestBPage1Activity.handleResult.
 */
package app.ui2

import android.view.View
import text.Strings as ParamCheck
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage1Activity

class SubscribePage1ClickHandler(private val activity: SubscribeNewUserTestBPage1Activity) :
    (View) -> Unit {

    override fun invoke(view: View) {
        val resultTag = ParamCheck.checkAndDecode("PXQ=", "aF0EVjZ7", view, "JHI1bRh1Ny4BaR9lP2k/ZQ==", "oadqe1T3")
        SubscribeNewUserTestBPage1Activity.handleResult(activity, resultTag)
    }
}
