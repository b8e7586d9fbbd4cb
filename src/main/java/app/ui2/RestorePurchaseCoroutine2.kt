/*
 * Starts a purchase restore by querying BillingManager with the application context and routing
 * the answer to RestorePurchaseListener.
 */
package app.ui2

import app.analytics.AppContextHolder
import app.billing2.BillingManager
import smart.tv.remote.control.roku.activity.SubscribeActivity

internal fun restorePurchase(activity: SubscribeActivity) {
    BillingManager.queryPurchases(AppContextHolder.getContext(), RestorePurchaseListener(activity))
}
