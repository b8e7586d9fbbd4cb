package dialogs

import popups.PopupController

/** The one prompt shown when a status check fails: whether it is up. */
class SharedDialog : PopupController {

    @JvmField
    var showing: Boolean = false

    override fun show() {
        showing = true
    }

    companion object {
        @JvmField
        var instance: SharedDialog? = null
    }
}
