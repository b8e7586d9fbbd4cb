package v3

/**
 * Listener of the consent (GDPR) form's life: loaded, failed to load, opened, dismissed.
 * ConsentManager passes each event on to GdprSettings.consentCallback. Each event does nothing
 * unless overridden.
 */
abstract class AdLoadListener {

    open fun onFormLoaded() {}

    open fun onFormLoadFailed(e: String?) {}

    open fun onFormOpened() {}

    open fun onFormDismissed(code: Int) {}
}
