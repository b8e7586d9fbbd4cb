/*
 * Relays ad callbacks from an AdViewBase to that owner's bannerAd, and does nothing while bannerAd
 * is null.
 */
package ads.nativeview

import ads.listener.AdEventListener
import text.Strings
import text.FieldAppender as StringBuilders

class ProxyListenerAdapter(@JvmField val owner: AdViewBase) : AdEventListener() {

    override fun onFailed(errorMessage: String?) {
        Strings.decode("", "")
        val message = owner.getLogName() + Strings.decode("", "") + errorMessage
        Strings.decode("", "")
        owner.bannerAd?.onAdLoaded()
    }

    override fun onOpened() {
        owner.bannerAd?.onAdOpened()
    }

    override fun onClosed() {
        // Closing drops the owner's bannerAd, so every callback that follows finds null and is
        // skipped until a new one is set.
        owner.bannerAd = null
        Strings.decode("", "")
        val message = owner.getLogName() + Strings.decode("", "")
        Strings.decode("", "")
    }

    override fun onShown() {
        Strings.decode("", "")
        val message = owner.getLogName() + Strings.decode("", "")
        Strings.decode("", "")
        owner.bannerAd?.onAdFailed()
    }

    override fun onShowResult(visible: Boolean) {
        val builder = StringBuilders.create("", "")
        val message = builder.append(owner.getLogName()).append(Strings.decode("", "")).append(visible)
            .toString()
        Strings.decode("", "")
        // The visibility flag is passed through unchanged.
        owner.bannerAd?.onVisibilityChanged(visible)
    }
}
