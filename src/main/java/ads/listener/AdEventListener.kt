package ads.listener

/**
 * What an ad manager (BaseAdManager and its subclasses) reports to whoever waits on its ad.
 *
 * The code names the same four events in several ways. Subclasses override either the first
 * names (onShown/onFailed/onClosed/onShowResult/onOpened) or the second ones
 * (onAdShown/onAdFailed/onAdClose/onAdShowResult); the managers call any of them. Every name the
 * managers call goes to the second name, whose default goes on to the first, so each call reaches
 * the override of either kind:
 * loaded -> onShown, failed -> onFailed, closed -> onClosed, shown on screen -> onShowResult,
 * clicked -> onOpened. A manager that calls a first name directly (onClosed, onShowResult) reaches
 * only an override of that first name.
 */
abstract class AdEventListener {

    // First names: the event itself. Empty unless overridden.
    open fun onShown() {}
    open fun onFailed(message: String?) {}
    open fun onClosed() {}
    open fun onShowResult(shown: Boolean) {}
    open fun onOpened() {}

    /** The manager drops this wait: a new load (AdsBootstrap) replaces it. Nothing to do by default. */
    open fun onCancel() {}

    // Second names: go on to the first ones unless overridden.
    open fun onAdShown() = onShown()
    open fun onAdFailed(message: String?) = onFailed(message)
    open fun onAdClose() = onClosed()
    open fun onAdShowResult(shown: Boolean) = onShowResult(shown)
    open fun onAdClicked() = onOpened()

    // The managers' names for the same events.
    fun onLoaded() = onAdShown()
    fun onLoadFailed(message: String?) = onAdFailed(message)
    fun onError(message: String?) = onAdFailed(message)
    fun onClose() = onAdClose()
    fun onAdClosed() = onAdClose()
    fun onShowChanged(shown: Boolean) = onAdShowResult(shown)
    fun onAdShowed(shown: Boolean) = onAdShowResult(shown)
    fun onClick() = onAdClicked()
    fun onClicked() = onAdClicked()
}
