/*
 * Native ad slot that decides whether a loaded ad can still be used, starts loads and fills a
 * container. Availability passes three checks in order: the ConnectionChecker restriction flag,
 * the expiry test of frequencyGate, then whether the superclass holds a native ad. Premium status
 * and a click limit decide whether loading is allowed at all. The superclass loading flag keeps
 * startLoad from sending a second request while one is pending.
 */
package ads.nativeview

import smart.tv.remote.control.roku.R
import ads.StarRatingNativeAd
import ads2.AdFrequencyGate
import app.billing.ConnectionChecker
import app.billing.listener.AppUtils
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdLoader
import text.Strings

abstract class AdItemBase : StarRatingNativeAd(R.layout.layout_admob_native_common_holder) {
    @JvmField
    var adListener: AdEventListener2? = null
    @JvmField
    val frequencyGate = AdFrequencyGate(getAdTag())
    @JvmField
    val enabled = true
    /**
     * Reports whether a usable native ad is held, not whether a load may start, and isAdLoaded
     * delegates here. When checkExpired reports true the result is false. The action handed to it
     * zeroes both gate timestamps, drops adListener and destroys the ad, and any exception is
     * printed and swallowed.
     */
    fun isReadyToLoad(): Boolean
    {
        AppUtils.getAppContext()
        if (ConnectionChecker.isRestricted()) {
            return false
        }
        val preLoadAction: () -> Unit =
            {
                val context = AppUtils.getAppContext()
                Strings.decode("", "")
                try {
                    frequencyGate.lastShownAt = 0L
                    frequencyGate.lastLoadedAt = 0L
                    adListener = null
                    destroyAd(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        if (frequencyGate.checkExpired(preLoadAction)) {
            return false
        }
        return super.nativeAd != null
    }

    fun isLargeScreen(context: Context?): Boolean {
        Strings.decode("", "")
        // Anything thrown yields true, including the NullPointerException from a null context. A
        // screen exactly 480 px wide gives false, and 720 px gives true.
        return try {
            // 宽度小于等于 480px 时返回 false
            context!!.resources.displayMetrics.widthPixels > 480
        } catch (e: Exception) { true }
    }
    final override fun isEnabled(): Boolean {
        return enabled
    }
    @JvmField
    val gate = AdLoadGate()
    @JvmField
    val adCache = AdViewCache(this)
    @JvmField
    var completeListener: AdLoadGate.CompleteListener? = null
    var isLoading: Boolean
        get() = loading
        set(value) { loading = value }
    fun adName(): String = getAdTag()
    fun isAdLoaded(): Boolean = isReadyToLoad()
    fun shouldShowAd(): Boolean = !ConnectionChecker.isPremium()
    fun canLoad(context: Context): Boolean = shouldShowAd() && !isClickLimitReached(context)
    fun canShowAd(context: Context): Boolean = canLoad(context)
    fun startLoad(activity: Activity) {
        // Setting loading before requestAd makes repeat calls return at once until the flag is
        // cleared. Hosts that are not a FragmentActivity are skipped without notice.
        if (loading || isAdLoaded() || activity !is FragmentActivity) return
        loading = true
        requestAd(activity, AdLoader.Builder(activity, getAdUnitId(activity)))
    }
    fun loadAd(activity: Activity) = startLoad(activity)
    fun loadAd(activity: Activity, container: ViewGroup) {
        // When no ad is held yet, this call only starts a load and leaves the container untouched.
        if (isAdLoaded()) populateAd(activity, container) else startLoad(activity)
    }
}
