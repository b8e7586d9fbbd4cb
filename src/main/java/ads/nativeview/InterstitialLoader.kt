/*
 * Interstitial slot that installs its own AdEventListener on each permitted load and turns the
 * resulting events into shared state and notifications. loadAd installs the listener and defers to
 * InterstitialAdManager, and showAd hands the loaded interstitialAd an InterstitialCallback and
 * shows it. The listener then updates isShowing and isOpening, informs the long-lived callback and
 * the one-shot stateListener, and releases the ad on failure or close. When enabled is true, load
 * outcomes, show results and closes are also sent as events through FirebaseBridge.eventChannel
 * under getAdTag().
 */
package ads.nativeview

import ads.listener.AdEventListener
import ads.InterstitialAdManager
import ads.InterstitialCallback
import app.billing.ConnectionChecker
import app.bridge.FirebaseBridge
import app.util2.NotificationHelper
import android.app.Activity
import android.content.Context
import text.Strings
import text.FieldAppender as StringBuilders

abstract class InterstitialLoader(@JvmField val enabled: Boolean) : InterstitialAdManager() {

    /**
     * One-shot observer of the show result, set by setListenerAndShow and cleared when the ad
     * closes.
     */
    @JvmField
    var stateListener: AdStateListener? = null
    /**
     * Long-lived observer set by setListener, told of load failures, readiness, show results and
     * closes.
     */
    @JvmField
    var callback: AdCallback? = null
    /**
     * Set from the show result and cleared on close. While it is true, showAd returns at once.
     */
    @JvmField
    var isShowing = false
    /** True from the show call until the ad reports whether it showed (WelcomeFragment waits on it). */
    @JvmField
    var isOpening = false
    @JvmField
    var retries = 0
    @JvmField
    val cacheable = true
    abstract fun getAdUnitId(): String; fun getAdName(): String = getAdUnitId()
    abstract fun canLoad(context: Context): Boolean

    fun setListener(adCallback: AdCallback?) { callback = adCallback }
    val isLoading: Boolean get() = loading

    fun setListenerAndShow(activity: Activity?, listener: AdStateListener?) {
        Strings.decode("", "")
        // The listener is stored before showAd so it also hears a show that fails at once.
        stateListener = listener
        showAd(activity)
    }

    fun showAd(activity: Activity?) {
        if (isShowing) {
            val builder = StringBuilders.create("", "")
            val s2 = builder.append(getAdName()).append(Strings.decode("", ""))
                .append(System.currentTimeMillis()).toString()
            Strings.decode("", "")
            return
        }
        val builder = StringBuilders.create("", "")
        val s2 = builder.append(getAdName()).append(Strings.decode("", ""))
            .append(System.currentTimeMillis()).toString()
        Strings.decode("", "")
        // A null activity leaves the call without effect and without any notification.
        if (activity != null) {
            val appContext = activity.applicationContext
            val iad = interstitialAd
            if (iad == null) {
                // With no loaded ad, onShowResult(false) on the loader's listener resets isShowing
                // and isOpening and reports false to callback and stateListener.
                listener?.onShowResult(false)
            } else {
                loading = false
                try {
                    iad.fullScreenContentCallback = InterstitialCallback(this, appContext)
                    // isOpening is raised before show, so observers see it for the whole call. A
                    // thrown show lowers it again and reports false in the same way.
                    isOpening = true
                    iad.show(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                    isOpening = false
                    listener?.onShowResult(false)
                }
            }
        }
    }

    @Synchronized
    final override fun loadAd(activity: Activity) {
        if (!ConnectionChecker.isRestricted() && NotificationHelper.isActivityValid(activity) && canLoad(activity)) {
            listener = object : AdEventListener() {
                override fun onFailed(message: String?) {
                    val loader = this@InterstitialLoader
                    if (loader.enabled) {
                        FirebaseBridge.eventChannel?.sendOnMainThread(
                            loader.getAdTag(), false
                        ) {}
                    }
                    val builder = StringBuilders.create("", "")
                    val s4 = builder.append(loader.getAdName()).append(Strings.decode("", "")).append(message).toString()
                    Strings.decode("", "")
                    // A failed load clears isOpening and tells callback. Releasing the ad may
                    // throw, and that exception is printed and swallowed.
                    loader.isOpening = false
                    loader.callback?.onLoadFailed()
                    try {
                        loader.releaseAd()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onClosed() {
                    val loader = this@InterstitialLoader
                    if (loader.enabled) {
                        FirebaseBridge.eventChannel?.sendPlain(loader.getAdTag()) {}
                    }
                    val builder = StringBuilders.create("", "")
                    val s4 = builder.append(loader.getAdName()).append(Strings.decode("", "")).toString()
                    Strings.decode("", "")
                    loader.isShowing = false
                    val adCallback = loader.callback
                    adCallback?.onAdClose()
                    // Because stateListener is dropped on close, a later showAd without
                    // setListenerAndShow reports only to callback.
                    loader.stateListener = null
                    try {
                        loader.releaseAd()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onShown() {
                    val loader = this@InterstitialLoader
                    if (loader.enabled) {
                        FirebaseBridge.eventChannel?.sendOnMainThread(
                            loader.getAdTag(), true
                        ) {}
                    }
                    val builder = StringBuilders.create("", "")
                    val s4 = builder.append(loader.getAdName()).append(Strings.decode("", "")).toString()
                    Strings.decode("", "")
                    // onAdReady is sent only while the loader still has a listener installed, and
                    // it carries isAdLoaded at that moment.
                    if (loader.listener != null) {
                        loader.callback?.onAdReady(loader.isAdLoaded())
                    }

                }

                override fun onShowResult(type: Boolean) {
                    val loader = this@InterstitialLoader
                    if (loader.enabled) {
                        FirebaseBridge.eventChannel?.sendValidated(
                            loader.getAdTag(), type
                        ) {}
                    }
                    val builder = StringBuilders.create("", "")
                    val s4 = builder.append(loader.getAdName()).append(Strings.decode("", "")).append(type).toString()
                    Strings.decode("", "")
                    // true blocks further showAd calls until onClosed, and false leaves showing
                    // possible again.
                    loader.isShowing = type
                    loader.isOpening = false
                    val adCallback = loader.callback
                    adCallback?.onStateChanged(type)
                    val listenerOfState = loader.stateListener
                    listenerOfState?.onStateChanged(type)
                }

            }
            Strings.decode("", "")
            val summary = getAdName() + Strings.decode("", "") + getAdTag() + Strings.decode("", "") + getAdUnitId(activity)
            Strings.decode("", "")
            super.loadAd(activity)
        } else {
            // A refused load (restricted, invalid activity or canLoad false) produces only a false
            // load event, and only when enabled is true.
            if (enabled) {
                FirebaseBridge.eventChannel?.sendOnMainThread(getAdTag(), false) {}
            }
        }
    }

    final override fun isCacheable(): Boolean {
        return cacheable
    }


interface AdCallback {
    fun onLoadFailed()
    fun onStateChanged(success: Boolean)
    fun onAdReady(adReady: Boolean)
    fun onAdClose()
}
interface AdStateListener {
    fun onStateChanged(success: Boolean)
}}
