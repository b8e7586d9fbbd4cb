/*
 * Starts a purchase query when a debug list item is clicked. The results go to a
 * ConsumePurchasesAction, wrapped in a PurchaseCallback that carries the click time.
 */
package app.ui2

import android.view.View
import app.adapter.SwitchListAdapter
import app.billing.ConsumePurchasesAction
import app.billing.PurchaseCallback
import app.billing2.BillingManager
import smart.tv.remote.control.roku.activity.DebugActivity

/**
 * DebugActivity 的点击控制实现
 * - 点击时查询购买记录，并交给 ConsumePurchasesAction 处理
 */
class DebugClickListener(
    val activity: DebugActivity
) : SwitchListAdapter.CheckedListenerBase() {

    override fun onClick(view: View) {
        try {
            val consumeAction = ConsumePurchasesAction(activity)
            val purchaseCallback = PurchaseCallback(
                System.currentTimeMillis(),
                consumeAction
            )
            // An exception thrown while building the callback or starting the query is printed
            // here and does not leave the click handler.
            BillingManager.queryPurchases(activity, purchaseCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
