/*
 * Click handler for the A/B subscribe screen that passes handleSubscribe one of two fixed
 * identifiers, picked by whether ConnectionChecker.isProductPurchased() returns true.
 */
package app.ui2

import android.view.View
import app.billing.ConnectionChecker
import text.Strings as StringDecoder
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

internal class SubscribeTestAbClickHandler(private val activity: SubscribeTestABActivity) : (View) -> Unit
{
    override fun invoke(v: View) {
        SubscribeTestABActivity.handleSubscribe(
            activity,
            if (ConnectionChecker.isProductPurchased()) StringDecoder.decode("JHI1bRh1Ny4BaR9lP2k/ZQ==", "WEMq5x2r")
            else StringDecoder.decode("JHI1bRh1Ny4Abxd0I2x5", "0Flv40NM")
        )
    }
}
