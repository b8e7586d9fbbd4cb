/*
 * Holds purchased SKU strings and checks membership by exact string match.
 */
package com.android.billing.data

import androidx.annotation.Keep

@Keep
data class PurchaseData(
    val purchaseList: List<String> = arrayListOf()
) {

    /**
     * 查询订阅列表中是否包含指定的 sku
     */
    fun isPurchased(sku: String): Boolean {
        return sku in purchaseList
    }

}
