/*
 * Keeps the list of purchased product ids in private SharedPreferences as a JSON object, and
 * caches Play Billing product details with their prices in memory. Writes go through
 * savePurchases, which serializes the list, and reads go through loadPurchases, which parses it
 * again on every call, so isNotPurchased, addPurchase and getPurchaseArrayList work from the
 * stored entry. buildSkuDetails has to run before getSkuDetail can return anything for a product
 * id. Storage and parse errors are printed and become an empty result instead of being thrown.
 */
package app.billing3

import android.content.Context
import android.content.SharedPreferences
import app.analytics.AppContextHolder
import com.android.billing.data.PurchaseData
import com.android.billing.data.SkuDetail
import com.android.billingclient.api.ProductDetails
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

object PurchaseStore {

    /**
     * Keyed by productId. buildSkuDetails fills it and getSkuDetail reads it; a later entry with
     * the same id replaces the earlier one.
     */
    val skuDetails = ConcurrentHashMap<String, SkuDetail>()

    fun isNotPurchased(sku: String): Boolean {
        val purchases = loadPurchases()
        return !purchases.purchaseList.contains(sku)
    }

    fun getSkuDetail(sku: String): SkuDetail? {
        return skuDetails[sku]
    }

    fun savePurchases(store: PurchaseStore, data: PurchaseData) {
        try {
            // The key is looked up the same way in loadPurchases, so reads and writes use one
            // preference entry.
            val key = AppContextHolder.getContext().getString(2131820825)
            // An empty list is stored as an empty string, which loadPurchases turns back into a
            // default PurchaseData without parsing JSON.
            val listStr = if (data.purchaseList.isNotEmpty()) {
                val jsonObj = JSONObject()
                val arr = JSONArray()
                for (sku in data.purchaseList) {
                    arr.put(sku)
                }
                jsonObj.put("purchaseList", arr)
                jsonObj.toString()
            } else {
                ""
            }
            // If anything above throws, the catch skips this write and the previously stored value
            // stays.
            getPrefs().edit().putString(key, listStr).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPurchaseArrayList(): ArrayList<String> {
        return loadPurchases().purchaseList as ArrayList<String>
    }

    fun loadPurchases(): PurchaseData {
        try {
            val key = AppContextHolder.getContext().getString(2131820825)
            val data = getPrefs().getString(key, "")
            // A missing key also lands here because the default is an empty string.
            if (data.isNullOrEmpty()) {
                return PurchaseData()
            }
            val jsonObj = JSONObject(data)
            val arr = jsonObj.getJSONArray("purchaseList")
            val list = ArrayList<String>()
            for (i in 0 until arr.length()) {
                list.add(arr.getString(i))
            }
            return PurchaseData(list)
        } catch (e: Exception) {
            e.printStackTrace()
            return PurchaseData()
        }
    }

    fun getPrefs(): SharedPreferences {
        return AppContextHolder.getContext().getSharedPreferences("iap_sp", Context.MODE_PRIVATE)
    }

    fun buildSkuDetails(list: ArrayList<*>) {
        for (item in list) {
            // Each item must be a ProductDetails; any other type throws ClassCastException out of
            // this method, since nothing here catches it.
            val product = item as ProductDetails
            val sku = product.productId
            val type = product.productType

            val offers = product.subscriptionOfferDetails
            // In-app products use the one-time offer. Every other type uses the first pricing
            // phase of the first subscription offer, with an empty string when none exists.
            val price = if (type == "inapp") {
                product.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
            } else {
                val offer = offers?.firstOrNull()
                val phase = offer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                phase?.formattedPrice ?: ""
            }

            // Micros are millionths of the currency unit, so 990000 means 0.99; a missing offer
            // gives 0.
            val costMicros = if (type == "inapp") {
                product.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            } else {
                val offer = offers?.firstOrNull()
                val phase = offer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                phase?.priceAmountMicros ?: 0L
            }

            val currency = if (type == "inapp") {
                product.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: ""
            } else {
                val offer = offers?.firstOrNull()
                val phase = offer?.pricingPhases?.pricingPhaseList?.firstOrNull()
                phase?.priceCurrencyCode ?: ""
            }

            val details = SkuDetail(
                sku,
                type,
                price,
                costMicros,
                currency,
                product.title,
                product.description,
                product
            )
            skuDetails[product.productId] = details
        }
    }

    fun savePurchaseList(list: ArrayList<String>) {
        savePurchases(PurchaseStore, PurchaseData(list))
    }

    fun addPurchase(sku: String) {
        val current = loadPurchases()
        // Works on a copy so the loaded data is not changed; an id that is already present returns
        // early and nothing is saved.
        val list = ArrayList(current.purchaseList)
        if (list.contains(sku)) {
            return
        }
        list.add(sku)
        savePurchases(PurchaseStore, PurchaseData(list))
    }
}
