package app.ui2

import app.analytics.AppContextHolder
import app.billing.BillingManager
import smart.tv.remote.control.roku.activity.SubscribeActivity

internal fun restorePurchase(activity: SubscribeActivity) {
    BillingManager.getInstance().restorePurchases(AppContextHolder.getContext(), RestorePurchaseListener(activity))
}
