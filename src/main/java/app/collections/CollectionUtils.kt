package app.collections

/** Small collection helpers of the ad-unit choice. */
object CollectionUtils {

    @JvmStatic
    fun <T> first(items: Iterable<T>): T = items.first()

    @JvmStatic
    fun <T> pick(items: Iterable<T>): T = first(items)

    @JvmStatic
    fun <T> firstOf(items: Iterable<T>): T = first(items)

    @JvmStatic
    fun <T> toList(items: Collection<T>): ArrayList<T> = ArrayList(items)
}
