package ads.nativeview

import ads.BannerAdManager
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.billing.ConnectionChecker

/**
 * A banner placement (the ad sources ActivityAdSource, ConfigNetworkAdapter, CachedNetworkAdapter,
 * PlainNetworkAdapter, DefaultAdProvider): preloads one banner AdView and puts it into a screen's
 * container when asked. [adListener] hears how it went. Premium users get none, and a placement
 * whose [canShow] says no loads nothing.
 */
abstract class BaseBannerAd : BannerAdManager() {

    @JvmField
    var adListener: Callback? = null

    /** InterstitialListenerAdapter's name for [adListener]. */
    var listener2: Callback?
        get() = adListener
        set(value) {
            adListener = value
        }

    /** The placement's name, for the log. */
    abstract fun getAdUnitId(): String

    /** Whether this placement may load and show a banner in [activity]. */
    open fun canShow(activity: Activity): Boolean = true

    /** Starts loading the banner (if none is held or loading) and reports through [adListener]. */
    fun showBannerAt(activity: Activity) {
        if (ConnectionChecker.isRestricted() || !canShow(activity)) {
            adListener?.onClosed()
            return
        }
        listener = InterstitialListenerAdapter(this)
        loadBanner(activity, null)
    }

    /** Loads the banner unless the user is premium or [canShow] says no (then reports closed). */
    override fun load(activity: Activity) {
        if (ConnectionChecker.isRestricted() || !canShow(activity)) {
            listener?.onClose()
            return
        }
        loadBanner(activity, null)
    }

    /** The start-up preload (AdsBootstrap.initializeAll). */
    fun onLoadFinished(activity: Activity) = showBannerAt(activity)

    /**
     * Puts the loaded banner into [container]; returns whether one was there to show. Without one,
     * a load starts, so that a later call finds it.
     */
    fun tryShowBanner(activity: Activity?, container: ViewGroup?): Boolean {
        if (activity == null || container == null || ConnectionChecker.isRestricted()) return false
        if (!hasAdView()) {
            showBannerAt(activity)
            return false
        }
        attachToContainer(activity, container)
        return true
    }

    /**
     * What a screen hears from a banner placement. The names are the code's own and do not say
     * what they report (InterstitialListenerAdapter passes the events on this way).
     */
    abstract class Callback {
        /** The banner failed to load. */
        open fun onShown() {}

        /** The banner loaded: the screen may put it up (tryShowBanner). */
        open fun onFailed() {}

        /** The banner was or was not put on screen. */
        open fun onClicked() {}

        /** No banner will come (premium user, or the placement is not allowed here). */
        open fun onClosed() {}
    }
}
