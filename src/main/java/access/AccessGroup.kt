package access

/** Permission groups the photo pages ask for (app.dispatch3.CallbackDispatcher). */
enum class AccessGroup(@JvmField val items: Array<String>) {
    STANDARD(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE))
}
