/*
 * Holds one shared ad listener that records whether an ad form is showing, logs each event through
 * EventTracker and forwards every callback to an optional delegate. On dismissal or load failure
 * it clears the ad manager's loaded ad and both listeners and sets AdManager.instance to null
 * before the delegate is called.
 */
package app.util2

import v3.AdLoadListener
import v3.AdManager
import tracking.EventTracker
import text.FieldAppender as StringBuilders
import text.Strings

object AdCallbacks {
    /**
     * True from a successful load until dismissal; a load failure leaves it unchanged.
     */
    @JvmField
    var adShowing = false
    @JvmField
    var delegate: AdLoadListener? = null

    @JvmField
    val callback: AdLoadListener = object : AdLoadListener() {
        override fun onFormOpened() {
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
            delegate?.onFormOpened()
        }

        override fun onFormDismissed(code: Int) {
            adShowing = false
            val manager = AdManager.getInstance()
            // The clearing runs before the delegate call, so by the time the delegate runs, this
            // form's ad and listeners are already detached from the old manager.
            manager.loadedAd = null
            manager.loadListener = null
            manager.showListener = null
            AdManager.instance = null
            code.also { delegate?.onFormDismissed(it) }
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

        override fun onFormLoaded() {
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
            delegate?.onFormLoaded()
        }

        override fun onFormLoadFailed(error: String?) {
            val manager = AdManager.getInstance()
            manager.loadedAd = null
            manager.loadListener = null
            manager.showListener = null
            AdManager.instance = null
            error.also { delegate?.onFormLoadFailed(it) }
            val message: String = StringBuilders.create("", "")
                .append(Strings.decode("", ""))
                .append(error)
                .toString()
            Strings.decode("", "")
        }
    }
}
