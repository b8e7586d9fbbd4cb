package common

/** An item that names its own view type in a multi-type list (base.BaseItemAdapter). */
interface Keyed {
    fun key(): Int
}
