/*
 * Base activity that tries to show a full-screen ad when its views are set up, asking up to six ad
 * sources in a fixed order and attaching a matching result callback to the first with a loaded ad.
 * Subclasses set eligibility and the placement message through the open hooks. Browser screens
 * register a network change receiver in onCreate and unregister it in onDestroy, and the back key
 * goes through handleBackPress, which calls the ad dispatcher before finishing.
 */
package app.remote.base

import ads.NativeAdLoadListener
import adnetwork.TertiaryNetworkProvider
import ads2.AdConfigResolver
import ads2.AdDispatcher
import ads2.FallbackAdSource
import ads2.FallbackNetworkProvider
import ads2.PrimaryNetworkProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import app.device2.NetworkChangeReceiver
import app.events.RouterCallback
import text.Strings
import app.util2.NotificationHelper
import smart.tv.remote.control.roku.activity.ActivitySplash
import smart.tv.remote.control.roku.activity.BrowserActivity
import app.analytics.Analytics

abstract class BaseRemoteActivity<B : androidx.viewbinding.ViewBinding> : BaseActivity<B>(), NetworkChangeReceiver.ConnectionListener {

    /**
     * Held only while a browser activity is alive; nulled after unregistering so onDestroy never
     * unregisters it twice.
     */
    var receiver: NetworkChangeReceiver? = null

    companion object {
        @JvmField
        val extraKey: String = Strings.getString("", "")
    }

    /**
     * Splash screens never show ads through showAdIfAvailable; subclasses may override this to opt
     * out as well.
     */
    open fun allowsAds(): Boolean = this !is ActivitySplash

    /**
     * Placement message handed to every ad callback and logged on a loaded ad; empty unless a
     * subclass overrides it.
     */
    open fun getPlacement(): String = ""

    open fun isBrowserActivity(): Boolean = this is BrowserActivity

    /**
     * Finishes only when NotificationHelper deems the activity valid, so the back key may leave
     * the screen open.
     */
    open fun handleBackPress() {
        AdDispatcher.showAd(this)
        if (NotificationHelper.isActivityValid(this)) {
            finish()
        }
    }

    /**
     * Returns true once a source with a loaded ad was handed its callback, false if ads are
     * disallowed or no source has one loaded; earlier sources win, so a loaded primary ad hides
     * every later one.
     */
    fun showAdIfAvailable(activity: Activity, message: String): Boolean {
        if (!allowsAds()) {
            return false
        }
        if (PrimaryNetworkProvider.instance == null) {
            PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
        }
        val loaderA0 = PrimaryNetworkProvider.instance!!
        if (loaderA0.isAdLoaded()) {
            Log.e(Strings.getString("", ""), Strings.getString("", ""))
            if (PrimaryNetworkProvider.instance == null) {
                PrimaryNetworkProvider.instance = PrimaryNetworkProvider()
            }
            val loaderA = PrimaryNetworkProvider.instance!!
            loaderA.setListenerAndShow(
                activity,
                AdResultCallbackA(this, activity, message)
            )
            return true
        }
        // AdConfigResolver is reached through its Holder, so no lazy creation is done here, unlike
        // the other sources.
        if (AdConfigResolver.Holder.getInstance().isAdLoaded()) {
            Log.e(Strings.getString("", ""), Strings.getString("", ""))
            AdConfigResolver.Holder.getInstance().setListenerAndShow(
                this,
                AdResultCallbackC(this, activity, message)
            )
            return true
        }
        if (ads2.InterstitialAdManager.instance == null) {
            ads2.InterstitialAdManager.instance = ads2.InterstitialAdManager()
        }
        val bm0 = ads2.InterstitialAdManager.instance!!
        if (bm0.isAdLoaded()) {
            Analytics.logAdRequest("", "", "", "", "", "", "", "")
            if (ads2.InterstitialAdManager.instance == null) {
                ads2.InterstitialAdManager.instance = ads2.InterstitialAdManager()
            }
            val bm = ads2.InterstitialAdManager.instance!!
            bm.setListenerAndShow(
                this,
                AdResultCallbackB(
                    this, activity, message
                )
            )
            return true
        }
        if (FallbackAdSource.instance == null) {
            FallbackAdSource.instance = FallbackAdSource()
        }
        val loader0 = FallbackAdSource.instance!!
        if (loader0.isAdLoaded()) {
            Analytics.logAdRequest("", "", "", "", "", "", "", "")
            if (FallbackAdSource.instance == null) {
                FallbackAdSource.instance = FallbackAdSource()
            }
            val loaderB = FallbackAdSource.instance!!
            // Shares AdResultCallbackB with the interstitial manager, so a not-loaded state here
            // releases the interstitial manager's ad, not this source's.
            loaderB.setListenerAndShow(
                this,
                AdResultCallbackB(this, activity, message)
            )
            return true
        }
        if (FallbackNetworkProvider.instance == null) {
            FallbackNetworkProvider.instance = FallbackNetworkProvider()
        }
        val nal0 = FallbackNetworkProvider.instance!!
        if (nal0.isAdLoaded()) {
            Analytics.logAdRequest("", "", "", "", "", "", "", "")
            if (FallbackNetworkProvider.instance == null) {
                FallbackNetworkProvider.instance = FallbackNetworkProvider()
            }
            val nal = FallbackNetworkProvider.instance!!
            nal.setListenerAndShow(
                this,
                NativeAdLoadListener(activity, message)
            )
            return true
        }
        if (TertiaryNetworkProvider.instance == null) {
            TertiaryNetworkProvider.instance = TertiaryNetworkProvider()
        }
        val loader1 = TertiaryNetworkProvider.instance!!
        if (loader1.isAdLoaded()) {
            Analytics.logAdRequest("", "", "", "", "", "", "", "")
            if (TertiaryNetworkProvider.instance == null) {
                TertiaryNetworkProvider.instance = TertiaryNetworkProvider()
            }
            val loaderC = TertiaryNetworkProvider.instance!!
            loaderC.setListenerAndShow(
                this,
                RouterCallback(activity, message, null, 0)
            )
            return true
        }
        // Reached when ads are allowed but none of the six sources has a loaded ad.
        return false
    }

    public override fun setupViews() {
        // Skipped when the inherited recreated flag is set; the result of showAdIfAvailable is
        // ignored.
        if (!recreated) {
            val message = getPlacement()
            showAdIfAvailable(this, message)
        }
    }

    /**
     * True only when the extra is present and holds false: absent gives false, false gives true,
     * true gives false.
     */
    fun isFlagExtraSet(): Boolean {
        val currentIntent = intent
        val extraKeyValue = extraKey
        return (currentIntent.hasExtra(extraKeyValue)
                && !currentIntent.getBooleanExtra(
            extraKeyValue,
            false
        ))
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only browser activities listen for connectivity; an existing receiver is reused.
        if (isBrowserActivity()) {
            if (receiver == null) {
                receiver = NetworkChangeReceiver(this)
            }
            val networkFilter = IntentFilter(
                Strings.getString("", "")
            )
            // From API 34 a context-registered receiver must declare whether it is exported unless
            // it only listens for system broadcasts; older versions take no flag.
            if (Build.VERSION.SDK_INT >= 34) {
                // 0x4 is Context.RECEIVER_NOT_EXPORTED
                registerReceiver(
                    receiver, networkFilter,
                    0x00000004
                )
            } else {
                registerReceiver(receiver, networkFilter)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration condition in onCreate so only a registered receiver is
        // unregistered.
        if (isBrowserActivity()) {
            if (this.receiver != null) {
                unregisterReceiver(receiver)
                this.receiver = null
            }
        }
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == 4) { // Back button
            handleBackPress()
            // Consuming the event keeps the default back handling from also running, so
            // handleBackPress alone decides whether to finish.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Connectivity changes arrive here but are ignored; subclasses may override.
     */
    override fun onConnectionChanged(status: String, value: Boolean) {}
}
