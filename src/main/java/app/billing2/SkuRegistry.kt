package app.billing2

object SkuRegistry {

    @JvmField
    val subsSkus = ArrayList<String>()
    @JvmField
    val inAppSkus = ArrayList<String>()

    /** ConnectionChecker's names: it queries [inAppSkus] as "inapp" and [subsSkus] as "subs". */
    @JvmStatic
    val monthlySkus: ArrayList<String>
        get() = inAppSkus
    @JvmStatic
    val yearlySkus: ArrayList<String>
        get() = subsSkus
}
