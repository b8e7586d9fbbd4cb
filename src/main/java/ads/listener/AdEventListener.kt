package ads.listener

/**
 * What an ad manager reports to whoever waits on its ad. Each event has two names: the second
 * name (onAdShown, ...) goes on to the first (onShown, ...) unless overridden, so a call reaches an
 * override of either; a manager that calls a first name reaches only an override of that name.
 */
abstract class AdEventListener {

    open fun onShown() {}
    open fun onFailed(message: String?) {}
    open fun onClosed() {}
    open fun onShowResult(shown: Boolean) {}
    open fun onOpened() {}

    /** The manager drops this wait: a new load (AdsBootstrap) replaces it. Nothing to do by default. */
    open fun onCancel() {}

    open fun onAdShown() = onShown()
    open fun onAdFailed(message: String?) = onFailed(message)
    open fun onAdClose() = onClosed()
    open fun onAdShowResult(shown: Boolean) = onShowResult(shown)
    open fun onAdClicked() = onOpened()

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
