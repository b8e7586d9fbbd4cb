package app.purchase

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings

/** The device search screen's child-view lookup, and where the user is in the search (the paywall's entry type). */
object PurchaseHelper {
    @JvmField
    var purchaseType: String? = null

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)

    @JvmStatic
    fun changePurchaseType(context: Context?, type: String) {
        purchaseType = type
    }
}
