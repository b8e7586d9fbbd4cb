package app.billing2

object SkuRegistry {

    @JvmField
    val subsSkus = ArrayList<String>()
    @JvmField
    val inAppSkus = ArrayList<String>()
}
