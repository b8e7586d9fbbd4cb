package state

/** State of the app kept across its screens. */
object AppStateHolder {

    /** Set once the app has posted its reminder notification (NotificationHelper). */
    @JvmField
    var notificationShown: Boolean = false
}
