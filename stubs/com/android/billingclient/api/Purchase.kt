// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing), read from the purchase JSON.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, signature: String) {

    private val json = JSONObject(originalJson)

    val products: List<String>
        get() {
            val ids = ArrayList<String>()
            val array = json.optJSONArray("productIds")
            if (array != null) {
                for (i in 0 until array.length()) ids.add(array.optString(i))
            } else if (json.has("productId")) {
                ids.add(json.optString("productId"))
            }
            return ids
        }

    val orderId: String?
        get() = json.optString("orderId").ifEmpty { null }

    val packageName: String
        get() = json.optString("packageName")

    val purchaseTime: Long
        get() = json.optLong("purchaseTime")

    val purchaseToken: String
        get() = json.optString("token", json.optString("purchaseToken"))

    /** [PurchaseState.PURCHASED], or [PurchaseState.PENDING] when the JSON state is 4. */
    val purchaseState: Int
        get() = if (json.optInt("purchaseState", 1) != 4) PurchaseState.PURCHASED else PurchaseState.PENDING

    val isAcknowledged: Boolean
        get() = json.optBoolean("acknowledged", true)

    override fun toString(): String = "Purchase. Json: $originalJson"

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
