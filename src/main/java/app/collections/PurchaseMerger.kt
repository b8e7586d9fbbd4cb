package app.collections

/** Adds the product ids of one purchase to the list rebuilt from a purchase query. */
object PurchaseMerger {

    @JvmStatic
    fun mergeInto(products: Collection<String>, target: MutableCollection<String>): Boolean = target.addAll(products)
}
