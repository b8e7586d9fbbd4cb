package listutil

/** List helpers: a copy of a list. */
object Lists {
    fun copy(list: List<*>): ArrayList<Any?> = ArrayList(list)
}
