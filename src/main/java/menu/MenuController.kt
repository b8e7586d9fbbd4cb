package menu

/** Holder of a deferred menu step: a [PendingAction] runs when the menu that queued it is done. */
interface MenuController {

    /** A step queued by a menu, run once by whoever holds it. */
    fun interface PendingAction {
        fun perform()
    }
}
