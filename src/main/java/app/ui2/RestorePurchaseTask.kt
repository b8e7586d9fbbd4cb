/*
 * Starts a purchase query through AppServices with the application context and sends the results
 * to a RestorePurchaseCallback bound to the activity.
 */
package app.ui2

import app.analytics.AppContextHolder
import app.services.AppServices
import smart.tv.remote.control.roku.activity.SubscribeTestABActivity

suspend fun restorePurchaseTask(activity: SubscribeTestABActivity) {
    AppServices.getInstance().queryPurchases(AppContextHolder.getContext(), RestorePurchaseCallback(activity))
}
