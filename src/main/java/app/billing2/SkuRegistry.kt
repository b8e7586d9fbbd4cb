/*
 * Holds two shared mutable SKU lists, each also reachable under a second property name.
 */
package app.billing2

object SkuRegistry {

    @JvmField
    val subsSkus = ArrayList<String>()
    @JvmField
    val inAppSkus = ArrayList<String>()

    /**
     * Returns the inAppSkus list itself, so edits through either name change both.
     */
    @JvmStatic
    val monthlySkus: ArrayList<String>
        get() = inAppSkus
    @JvmStatic
    val yearlySkus: ArrayList<String>
        get() = subsSkus
}
