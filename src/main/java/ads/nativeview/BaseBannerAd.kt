package ads.nativeview

import ads.BannerAdManager
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.billing.ConnectionChecker

/** A banner placement: preloads one banner AdView and puts it into a screen's container when asked; premium users get none. */
abstract class BaseBannerAd : BannerAdManager() {

    @JvmField
    var adListener: Callback? = null

    var listener2: Callback?
        get() = adListener
        set(value) {
            adListener = value
        }

    abstract fun getAdUnitId(): String

    open fun canShow(activity: Activity): Boolean = true

    fun showBannerAt(activity: Activity) {
        if (ConnectionChecker.isRestricted() || !canShow(activity)) {
            adListener?.onClosed()
            return
        }
        listener = InterstitialListenerAdapter(this)
        loadBanner(activity, null)
    }

    override fun load(activity: Activity) {
        if (ConnectionChecker.isRestricted() || !canShow(activity)) {
            listener?.onClose()
            return
        }
        loadBanner(activity, null)
    }

    fun onLoadFinished(activity: Activity) = showBannerAt(activity)

    fun tryShowBanner(activity: Activity?, container: ViewGroup?): Boolean {
        if (activity == null || container == null || ConnectionChecker.isRestricted()) return false
        if (!hasAdView()) {
            showBannerAt(activity)
            return false
        }
        attachToContainer(activity, container)
        return true
    }

    /** What a screen hears from a banner placement; the names do not say what they report. */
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
