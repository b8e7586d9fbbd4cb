/*
 * Receives ad callbacks for a BaseBannerAd and relays them to that owner's listener2. Each call
 * reads the field into a local, so the null check and the call use the same reference. Close
 * events are not relayed, and every call does nothing while listener2 is null.
 */
package ads.nativeview

import ads.listener.AdEventListener
import text.Strings
import text.FieldAppender as StringBuilders

class InterstitialListenerAdapter(@JvmField val owner: BaseBannerAd) : AdEventListener() {

    override fun onFailed(error: String?) {
        val builder = StringBuilders.create("", "")
        val message = builder.append(owner.getAdUnitId()).append(Strings.decode("", "")).append(error).toString()
        Strings.decode("", "")
        val ownerListener = owner.listener2
        ownerListener?.onShown()
    }

    override fun onShown() {
        val ownerListener = owner.listener2
        ownerListener?.onFailed()
        val builder = StringBuilders.create("", "")
        val message = builder.append(owner.getAdUnitId()).append(Strings.decode("", "")).toString()
        Strings.decode("", "")
    }

    override fun onClosed() {
        val builder = StringBuilders.create("", "")
        val message = builder.append(owner.getAdUnitId()).append(Strings.decode("", "")).toString()
        Strings.decode("", "")
    }

    override fun onShowResult(result: Boolean) {
        val builder = StringBuilders.create("", "")
        val message = builder.append(owner.getAdUnitId()).append(Strings.decode("", "")).append(result).toString()
        Strings.decode("", "")
        val ownerListener = owner.listener2
        ownerListener?.onClicked()
    }
}
