/*
 * Consumes a list of Google Play purchases one at a time. Each purchase gets its own ConsumeTask
 * and a new listener, and each task is handed to the shared AppServices instance.
 */
package app.billing

import android.content.Context
import app.services.AppServices
import app.iab.ConsumeTask
import com.android.billingclient.api.Purchase
import app.billing.ConsumeListener as Codec
import smart.tv.remote.control.roku.activity.DebugActivity

internal class ConsumePurchasesAction(context: DebugActivity) : Function1<ArrayList<Purchase>, Unit> {

    private val context: Context = context

    override fun invoke(purchases: ArrayList<Purchase>) {

        for (i in purchases.indices) {
            val iab = AppServices.getInstance()

            val purchase2 = purchases[i]
            val listener = Codec()
            // Every execute call is made while holding the AppServices instance's lock. The task
            // is given the application context rather than the activity passed to the constructor.
            synchronized(iab) {
                val applicationContext = context.applicationContext
                AppServices.log(applicationContext, "consume")
                iab.execute(
                    applicationContext,
                    ConsumeTask(iab, purchase2, applicationContext, listener)
                )
            }
        }
    }
}
