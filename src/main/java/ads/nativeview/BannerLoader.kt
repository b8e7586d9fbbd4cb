/*
 * Banner slot that loads into a LinearLayout only on screens wider than 480 px, only when
 * ConnectionChecker reports no restriction, and only while frequencyGate has not expired. Each
 * expiry action calls the overridden destroyAd, which zeroes both gate timestamps and drops
 * adListener before the superclass teardown. An expired banner is therefore reported as absent,
 * and its events stop reaching listeners. loadAndShow installs a BannerListenerAdapter so that
 * later ad events reach adListener.
 */
package ads.nativeview

import ads.BannerAdManager
import ads2.AdFrequencyGate
import app.billing.ConnectionChecker
import app.billing.listener.AppUtils
import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import text.Strings
import text.FieldAppender as StringBuilders

abstract class BannerLoader : BannerAdManager() {
    @JvmField
    var adListener: AdEventListener2? = null
    @JvmField
    val frequencyGate = AdFrequencyGate(getAdTag())
    @JvmField
    val enabled = true
    fun loadBanner(context: Context?, layout: LinearLayout?)
    {
        if (context != null && layout != null && isLargeScreen(context)) {
            if (ConnectionChecker.isRestricted()) {
                return
            }
            val expiredAction: () -> Unit = {
                destroyAd(AppUtils.getAppContext())
            }
            if (frequencyGate.checkExpired(expiredAction)) {
                return
            }
            attachToContainer(context, layout)
        }
    }
    override fun load(activity: Activity, container: LinearLayout?) = loadBanner(activity as Context?, container)

    fun loadAndShow(activity: Activity) {
        if (ConnectionChecker.isRestricted()) {
            // Failures found before any load, a restriction or a narrow screen, go straight to
            // adListener as onAdFailed.
            adListener?.onAdFailed()
        } else {
            if (!isLargeScreen(activity)) {
                adListener?.onAdFailed()
            } else {
                val dueAction: () -> Unit = {
                    destroyAd(AppUtils.getAppContext())
                }
                frequencyGate.runIfDue(dueAction)
                listener = BannerListenerAdapter(this)
                if (!loading) {
                    // lastShownAt is stamped only when no load is pending, so a request already in
                    // flight does not refresh it.
                    frequencyGate.lastShownAt = System.currentTimeMillis()
                    Strings.decode("", "")
                }
                val builder = StringBuilders.create("", "")
                val s = builder.append(getAdTag()).append(Strings.decode("", "")).toString()
                Strings.decode("", "")
                loadBanner(activity, null)
            }
        }
    }

    fun isLargeScreen(context: Context): Boolean {
        // Any exception yields true, so an unreadable display counts as wide. Exactly 480 px
        // counts as narrow.
        return try {
            // 宽度小于等于 480px 时返回 false
            context.resources.displayMetrics.widthPixels > 480
        } catch (e: Exception) { true }
    }
    final override fun hasAdView(): Boolean {
        AppUtils.getAppContext()
        if (ConnectionChecker.isRestricted()) {
            return false
        }
        val expiredAction: () -> Unit = {
            val context = AppUtils.getAppContext()
            destroyAd(context)
        }
        // An expired gate reports no view, whatever the superclass holds.
        return if (frequencyGate.checkExpired(expiredAction)) {
            false
        } else {
            super.hasAdView()
        }
    }
    /**
     * Exceptions from the teardown are printed and swallowed, so callers such as the expiry
     * actions never see them.
     */
    override fun destroyAd(context: Context) {
        try {
            frequencyGate.lastShownAt = 0L
            frequencyGate.lastLoadedAt = 0L

            adListener = null // 先清空监听器

            // 再销毁广告对象
            super.destroyAd(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun isEnabled(): Boolean {
        return enabled
    }

}
