// Stand-in for a library's dialog state (hidden and tells its owner); nothing in the app creates one.
package dialogs

class DialogState(@JvmField val dialog: Owner) {
    @JvmField
    var isShowing: Boolean = false

    fun interface Owner {
        fun onHidden()
    }
}
