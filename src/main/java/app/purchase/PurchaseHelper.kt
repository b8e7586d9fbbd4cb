package app.purchase

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Two helpers the device search screen calls under this name: the child-view lookup of its binding,
 * and the record of where the user is in the search (the paywall's entry type), set as the screen
 * changes between searching and showing devices.
 */
object PurchaseHelper {
    /** The entry type last set by a screen, or null. */
    @JvmField
    var purchaseType: String? = null

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)

    @JvmStatic
    fun changePurchaseType(context: Context?, type: String) {
        purchaseType = type
    }
}
