package popups

/** A popup that can be shown. */
interface PopupController {
    fun show()
}
