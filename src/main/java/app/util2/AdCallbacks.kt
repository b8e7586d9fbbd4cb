package app.util2

import app.ads.AdLoadListener
import app.ads.AdManager
import app.events.EventTracker
import text.FieldAppender as StringBuilders
import text.Strings

object AdCallbacks {
    @JvmField
    var adShowing = false
    @JvmField
    var delegate: AdLoadListener? = null

    @JvmField
    val callback: AdLoadListener = object : AdLoadListener {
        override fun onAdClicked() {
            EventTracker.trackEvent(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
            delegate?.onAdClicked()
        }

        override fun onAdClosed(code: Int) {
            adShowing = false
            val manager = AdManager.getInstance()
            manager.loadedAd = null
            manager.loadListener = null
            manager.showListener = null
            AdManager.instance = null
            code.also { delegate?.onAdClosed(it) }
            EventTracker.trackEvent(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
        }

        override fun onAdShown() {
            adShowing = true
            EventTracker.trackEvent(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            )
            delegate?.onAdShown()
        }

        override fun onAdFailed(error: String?) {
            val manager = AdManager.getInstance()
            manager.loadedAd = null
            manager.loadListener = null
            manager.showListener = null
            AdManager.instance = null
            error.also { delegate?.onAdFailed(it) }
            val message: String = StringBuilders.create("", "")
                .append(Strings.decode("", ""))
                .append(error)
                .toString()
            Strings.decode("", "")
        }
    }
}
