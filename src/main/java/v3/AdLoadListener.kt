package v3

/** Listener of the consent (GDPR) form: loaded, failed to load, opened, dismissed; each does nothing unless overridden. */
abstract class AdLoadListener {

    open fun onFormLoaded() {}

    open fun onFormLoadFailed(e: String?) {}

    open fun onFormOpened() {}

    open fun onFormDismissed(code: Int) {}
}
