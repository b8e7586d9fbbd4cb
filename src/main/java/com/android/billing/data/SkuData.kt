package com.android.billing.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SkuData(
    var skuDetailMap: MutableMap<String, SkuDetail> = mutableMapOf()
) : Serializable {

    /**
     * 根据 sku 获取对应的订阅商品内容数据
     * @param sku String
     * @return SkuDetail?
     */
    fun getSkuDetail(sku: String): SkuDetail? {
        return skuDetailMap[sku]
    }
}
