package app.callback

/** The answer to whether the billing client supports a feature (ConnectionChecker asks at start). */
interface SupportCallback {

    /** The billing client could not be set up; [reason] says why. */
    fun onFailure(reason: String?)

    fun onResult(changeSettingsSupported: Boolean)
}
