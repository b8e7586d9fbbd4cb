package media

/**
 * The screen that lists the phone's pictures gathered by androidx.activity.OJ_2 kind 17
 * (PlaylistUtils.history): it shows the list it is handed, or nothing for null.
 */
fun interface ClearDialog {
    fun showItems(items: List<*>?)
}
