package model

/** A saved remote: the one table of AppDatabase (31 columns, bound by RecordDao in this order). */
class Record {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var label: String? = null
    @JvmField var kind: Int = 0
    @JvmField var detail: String? = null
    @JvmField var status: Int = 0
    @JvmField var source: String? = null
    @JvmField var level: Int = 0
    @JvmField var code: String? = null
    @JvmField var value: String? = null
    @JvmField var items: ArrayList<Item>? = null
    @JvmField var tags: List<Tag>? = null
    @JvmField var summary: String? = null
    @JvmField var note: String? = null
    @JvmField var group: String? = null
    @JvmField var format: String? = null
    @JvmField var hash: String? = null
    @JvmField var extra: String? = null
    @JvmField var icon: String? = null
    @JvmField var color: String? = null
    @JvmField var priority: Int = 0
    @JvmField var position: Int = 0
    @JvmField var count: Int = 0
    @JvmField var flags: Int = 0
    @JvmField var state: Int = 0
    @JvmField var range: Range? = null
    @JvmField var coordinates: Coordinates? = null

    /** Embedded pair of int columns; the first one holds the chosen icon's index. */
    class Range(@JvmField var start: Int, @JvmField var end: Int = 0) {
        val index: Int
            get() = start
    }

    /** One entry of the [items] column (stored as json by ItemJsonCodec). */
    class Item {
        @JvmField var label: String? = null
        @JvmField var value: String? = null
        @JvmField var order: Int = 0
    }
}
