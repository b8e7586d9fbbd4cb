package common

/** Gets a tapped list item and its position. */
interface ItemListener {
    fun onItemClick(obj: Any?, i: Int)
}

/** A page tab: whether it can be picked. */
class PageItem(@JvmField val title: String?, @JvmField val disabled: Boolean)

/** Preference keys of the cast device list: its sort order, stored as "field,order". */
object PrefKeys {
    const val CAST_SETTINGS = "cast_sort_order"
}
