package sorting

/** Sorts a list in place with a comparator over any items. */
object Sorter {
    @Suppress("UNCHECKED_CAST")
    fun sortWith(list: MutableList<*>, comparator: Comparator<Any>) {
        (list as MutableList<Any>).sortWith(comparator)
    }
}
