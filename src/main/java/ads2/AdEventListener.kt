/*
 * Reports a native ad's lifecycle for one CacheAdSource to FirebaseBridge's event channel and to
 * Analytics. Load and failure send the source's tag with a flag, clicks do nothing, and being
 * shown triggers the welcome notification when the source has a context.
 */
package ads2

import ads.nativeview.NativeAdView2
import app.bridge.FirebaseBridge
import app.util2.NotificationHelper
import text.Strings
import app.analytics.Analytics

/**
 * An ad event listener implementation.
 */
class AdEventListener(
    private val adSource: CacheAdSource,
) : NativeAdView2.Listener {

    override fun onAdLoaded() {
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")
        Strings.decode("", "")

        val fa = FirebaseBridge.eventChannel
        if (fa != null) {
            // The boolean is false for a successful load and true for a failure; the completion
            // callback is left empty.
            fa.sendAsync(adSource.getAdTag(), false) {}
        }
        Analytics.Logger2.logEvent(Strings.decode("", ""))
    }

    override fun onAdFailed() {
        val fa = FirebaseBridge.eventChannel
        if (fa != null) {
            fa.sendAsync(adSource.getAdTag(), true) {}
        }
        Analytics.Logger2.logEvent(Strings.decode("", ""))
    }

    override fun onAdClicked() {
    }

    override fun onAdShown() {
        // The notification needs the source to still hold a context; with none, the shown event is
        // dropped.
        if (adSource.context != null) {
            NotificationHelper.showWelcomeNotification()
        }
    }
}
