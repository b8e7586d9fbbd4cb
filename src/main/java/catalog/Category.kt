package catalog

class Category(@JvmField val id: Int, @JvmField val title: String?)

class CategoryEntry(@JvmField val categoryId: Int, @JvmField val title: String?)

enum class EntryType(@JvmField val viewType: Int) {
    HEADER(0),
    ITEM(1)
}
