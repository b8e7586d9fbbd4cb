/*
 * Runs a purchase query when invoked, through a PurchaseQueryListener whose delegate is always
 * null, so the answer only updates the stored purchase list.
 */
package app.billing2

import android.content.Context
import app.functional.Supplier
import app.services.AppServices
import callback.PurchaseQueryCallback
import smart.tv.remote.control.roku.base.BaseApp
import kotlin.jvm.internal.Lambda

class QueryPurchasesAction(app: BaseApp) : Lambda<Any>(0), Supplier<Any> {
    private val context: Context = app
    private val listener: PurchaseQueryCallback? = null

    override fun invoke(): Any {
        val services = AppServices.getInstance()
        val queryListener = PurchaseQueryListener(listener)
        services.queryPurchases(context, queryListener)
        return Unit
    }
}
