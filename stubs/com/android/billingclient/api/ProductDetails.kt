// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing), read from the product JSON.
package com.android.billingclient.api

import org.json.JSONArray
import org.json.JSONObject

class ProductDetails(private val jsonString: String) {

    private val json = JSONObject(jsonString)

    val productId: String = json.optString("productId")
    val productType: String = json.optString("type")
    val title: String = json.optString("title")
    val description: String = json.optString("description")

    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        json.optJSONObject("oneTimePurchaseOfferDetails")?.let { OneTimePurchaseOfferDetails(it) }

    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        json.optJSONArray("subscriptionOfferDetails")?.let { array ->
            (0 until array.length()).map { SubscriptionOfferDetails(array.getJSONObject(it)) }
        }

    override fun toString(): String = "ProductDetails{jsonString='$jsonString'}"

    class OneTimePurchaseOfferDetails internal constructor(json: JSONObject) {
        val formattedPrice: String = json.optString("formattedPrice")
        val priceAmountMicros: Long = json.optLong("priceAmountMicros")
        val priceCurrencyCode: String = json.optString("priceCurrencyCode")
    }

    class SubscriptionOfferDetails internal constructor(json: JSONObject) {
        val offerToken: String = json.optString("offerIdToken")
        val pricingPhases: PricingPhases = PricingPhases(json.optJSONArray("pricingPhases") ?: JSONArray())
    }

    class PricingPhases internal constructor(array: JSONArray) {
        val pricingPhaseList: List<PricingPhase> = (0 until array.length()).map { PricingPhase(array.getJSONObject(it)) }
    }

    class PricingPhase internal constructor(json: JSONObject) {
        val formattedPrice: String = json.optString("formattedPrice")
        val priceAmountMicros: Long = json.optLong("priceAmountMicros")
        val priceCurrencyCode: String = json.optString("priceCurrencyCode")
        /** ISO 8601 period, e.g. "P3D" for a three-day free trial. */
        val billingPeriod: String = json.optString("billingPeriod")
    }
}
