package devices

/** Preference keys of the device list: its sort order, stored as "field,order". */
object PrefKeys {
    const val SORT_ORDER = "device_sort_order"
}
