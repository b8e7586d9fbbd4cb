/*
 * Click handler that starts a purchase from the subscribe screen, using a page key that decodeKey
 * computes from the clicked view and fixed encoded arguments.
 */
package app.ui2

import android.view.View
import text.Strings as HashUtil
import smart.tv.remote.control.roku.activity.SubscribeActivity

class SubscribeClickHandler(private val activity: SubscribeActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val pageKey = HashUtil.decodeKey(
            "KnQ=",
            "D7Cr3efm",
            view,
            "JHI1bRh1Ny4UZRhyJ3k=",
            "uSUWLFFC"
        )
        SubscribeActivity.startPurchase(activity, pageKey)
    }
}
