/*
 * Relays the ad callbacks of a BannerLoader to that loader's adListener as onAdFailed,
 * onAdShowResult, onAdClose and onAdShown. Each relay is skipped when adListener is null, which is
 * the state BannerLoader.destroyAd leaves behind.
 */
package ads.nativeview

import ads.listener.AdEventListener
import text.Strings
import text.FieldAppender as StringBuilders

class BannerListenerAdapter(@JvmField val owner: BannerLoader) : AdEventListener() {

    override fun onFailed(errorMessage: String?) {
        val builder = StringBuilders.create("", "")
        val message = builder.append(owner.getAdTag()).append(Strings.decode("", "")).append(errorMessage).toString()
        Strings.decode("", "")
        owner.adListener?.onAdFailed()
    }

    override fun onShowResult(result: Boolean) {
        val builder = StringBuilders.create("", "")
        val str = builder.append(owner.getAdTag()).append(Strings.decode("", "")).append(result).toString()
        Strings.decode("", "")
        owner.adListener?.onAdShowResult(result)
    }

    override fun onClosed() {
        val builder = StringBuilders.create("", "")
        val message = builder.append(owner.getAdTag()).append(Strings.decode("", "")).toString()
        Strings.decode("", "")
        owner.adListener?.onAdClose()
    }

    override fun onShown() {
        // Every show stamps lastLoadedAt with the current time, and that timestamp feeds the
        // owner's frequencyGate expiry checks.
        owner.frequencyGate.lastLoadedAt = System.currentTimeMillis()
        Strings.decode("", "")
        owner.adListener?.onAdShown()
        val builder = StringBuilders.create("", "")
        val str = builder.append(owner.getAdTag()).append(Strings.decode("", "")).toString()
        Strings.decode("", "")
    }
}
