package catalog

/** A category of the category page. */
class Category(@JvmField val id: Int, @JvmField val title: String?)

/** One entry of a category. */
class CategoryEntry(@JvmField val categoryId: Int, @JvmField val title: String?)

/** Row types of the category list. */
enum class EntryType(@JvmField val viewType: Int) {
    HEADER(0),
    ITEM(1)
}
