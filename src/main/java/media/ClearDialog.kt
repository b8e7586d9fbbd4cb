package media

/** The screen that lists the phone's pictures: it shows the list it is handed, or nothing for null. */
fun interface ClearDialog {
    fun showItems(items: List<*>?)
}
