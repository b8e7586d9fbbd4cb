package dialog

/** Told which rating (1 to 5 stars) the user confirmed in the rating dialog. */
fun interface DialogActionListener {
    fun onDialogAction(action: Int)
}
