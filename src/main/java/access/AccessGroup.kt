package access

/** Permission groups the photo pages ask for. */
enum class AccessGroup(@JvmField val items: Array<String>) {
    STANDARD(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE))
}
