package grouping

/** Groups found devices by kind: one list per class of device, in first-seen order. */
object DeviceGrouper {
    fun group(list: List<*>): ArrayList<Any?> {
        val groups = LinkedHashMap<Class<*>?, ArrayList<Any?>>()
        for (item in list) groups.getOrPut(item?.javaClass) { ArrayList() }.add(item)
        return ArrayList(groups.values)
    }
}
