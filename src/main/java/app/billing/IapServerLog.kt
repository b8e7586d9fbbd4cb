/*
 * Builds and sends server logs for in-app purchases. A coroutine builds a JSON payload from the
 * first purchase, the product's pricing, the Firebase app instance id, the referrer flag and the
 * advertising id. buildHeader then wraps the encoded payload with a result code, the package name
 * and the version name. sendIapEvent calls these two in that order: payload first, then header.
 * launchLogging starts that work inside an activity's lifecycle scope.
 */
package app.billing

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.lifecycleScope
import app.logging.Logger2
import app.referrer.Config
import app.referrer.ReferrerStore
import app.remote.base.BaseRemoteActivity
import app.billing3.PurchaseStore
import text.Strings
import app.util2.CoroutineExtensions
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

object IapServerLog {

    internal suspend fun buildPurchaseJson(
        context: Context,
        source: String,
        productId: String,
        purchases: List<Purchase>?,
    ): String {
        // Suspends until the Firebase task completes. A failed task resumes with null, so the
        // payload then records a null instance id.
        val appInstanceId = suspendCoroutine<String?> { continuation ->
            FirebaseAnalytics.getInstance(context).appInstanceId.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }
        val skuInfo = PurchaseStore.getSkuDetail(productId)?.productDetails
        var info: AdvertisingIdClient.Info? = null
        // A null purchase list gives an empty string, which sendIapEvent takes as nothing to send.
        val firstPurchase = purchases?.get(0) ?: return ""
        Strings.decode("", "")
        val firstProduct = skuInfo?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)
        // The price comes from the first pricing phase of the first subscription offer. Without
        // one, a built-in price is used: for example, 3.99 becomes 3,990,000 micros, and an
        // unmatched product id gives 0.
        val (price, priceCcy) = if (firstProduct != null) {
            Pair(firstProduct.priceAmountMicros, firstProduct.priceCurrencyCode)
        } else {
            // Built-in price per product when no offer details are known
            val fallback = when (productId) {
                Strings.decode("", "") -> 3.99f
                Strings.decode("", "") -> 4.99f
                Strings.decode("", "") -> 9.99f
                Strings.decode("", "") -> 19.99f
                Strings.decode("", "") -> 24.99f
                else -> 0f
            }
            Pair((fallback * 1_000_000L).toLong(), Strings.decode("", ""))
        }
        val priceAmountMicros = price
        val priceCurrencyCode = priceCcy

        val payload = JSONObject().apply {
            put(Strings.decode("", ""), firstPurchase.packageName)
            put(Strings.decode("", ""), firstPurchase.products[0])
            put(Strings.decode("", ""), firstPurchase.purchaseToken)
            put(Strings.decode("", ""), firstPurchase.orderId)
            put(Strings.decode("", ""), appInstanceId)
            put(Strings.decode("", ""), priceCurrencyCode)
            // A zero price takes the else branch, which sets the flag to 1 and records the second
            // phase's price. For example, phases of 0 and 4,990,000 micros record 4,990,000.
            if (priceAmountMicros > 0L) {
                put(Strings.decode("", ""), priceAmountMicros)
                put(Strings.decode("", ""), 0)
            } else {
                put(Strings.decode("", ""), 1)
                val sub = skuInfo?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                if (sub != null && sub.size > 1) {
                    put(Strings.decode("", ""), sub[1].priceAmountMicros)
                } else {
                    put(Strings.decode("", ""), 0)
                }
            }
            put(Strings.decode("", ""), source)
            // Referrer flag values 0 to 4 each map to their own string, and any other value falls
            // through to the else string.
            val ustStr = when (ReferrerStore.buFlag) {
                0 -> Strings.decode("", "")
                1 -> Strings.decode("", "")
                2 -> Strings.decode("", "")
                3 -> Strings.decode("", "")
                4 -> Strings.decode("", "")
                else -> Strings.decode("", "")
            }
            put(Strings.decode("", ""), ustStr)
            val map = Config.map
            val applicationContext = context.applicationContext
            // A failed advertising id lookup is only printed, and the id field is then written as
            // an empty string.
            try {
                info = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext.applicationContext)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            put(Strings.decode("", ""), info?.id ?: "")
            put(Strings.decode("", ""), "")
        }
        return payload.toString()
    }

    /**
     * The header is decoded separators joined with the code, the encoded payload, the package name
     * and the version name, in that order.
     */
    internal fun buildHeader(context: Context, code: Int, enc: String): String {
        val b = StringBuilder()
        b.append(Strings.decode("", ""))
        b.append(code)
        b.append(Strings.decode("", ""))
        b.append(enc)
        b.append(Strings.decode("", ""))
        b.append(context.packageName)
        b.append(Strings.decode("", ""))
        // A missing package or a null versionName both leave the version part empty.
        val versionName = try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (ignored: PackageManager.NameNotFoundException) {
            ""
        }

        b.append(versionName)
        return b.toString()
    }

    /**
     * Because lifecycleScope is used, the logging is cancelled when the activity's lifecycle is
     * destroyed. A null purchase list is passed on as an empty list.
     */
    fun launchLogging(context: BaseRemoteActivity<*>, signature: String, purchases: List<Purchase>?) {
        CoroutineExtensions.launch(
            context.lifecycleScope,
            { sendIapLogCoroutine(signature, context, purchases.orEmpty()) }
        )
    }

    /**
     * Forwards the text to Logger2 along with one fixed decoded argument.
     */
    fun logMessage(s: String) {
        Logger2.log(s, Strings.decode("", ""))
    }

}
