// Stand-in for an unidentified library's dialog state, reached only by the R8-merged lambda
// app.feedback.TaskRunnable kind 2 (which marks the dialog hidden and tells its owner). Nothing in
// the app creates one; only the library would.
package dialogs

class DialogState(@JvmField val dialog: Owner) {
    @JvmField
    var isShowing: Boolean = false

    /** The one told when the dialog has been hidden. */
    fun interface Owner {
        fun onHidden()
    }
}
