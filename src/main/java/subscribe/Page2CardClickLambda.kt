package subscribe

import android.view.View
import text.Strings
import smart.tv.remote.control.roku.activity.SubscribeNewUserTestBPage2Activity

/** Card A of new-user page 2: buys its product (the product id is a hidden string). */
class Page2CardClickLambda(private val activity: SubscribeNewUserTestBPage2Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        val sku = Strings.viewKey("", "", view, "", "")
        SubscribeNewUserTestBPage2Activity.handleSubscribeResult(activity, sku)
    }
}
