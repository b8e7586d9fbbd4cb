package com.android.billing.data

import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails

/**
 * 订阅的具体内容
 */
@Keep
data class SkuDetail(
    val sku: String,                    //订阅的id
    val type: String?,
    val price: String?,                 //多少钱
    val priceAmountMicros: Long,
    val priceCurrencyCode: String?,
    val title: String?,                 //标题
    val description: String?,           //描述
    val productDetails: ProductDetails,
)
