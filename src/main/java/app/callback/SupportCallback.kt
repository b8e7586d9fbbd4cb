package app.callback

/** The answer to whether the billing client supports a feature (ConnectionChecker asks at start). */
interface SupportCallback {

    fun onFailure(reason: String?)

    fun onResult(changeSettingsSupported: Boolean)
}
