/*
 * Gives ad managers a shared per-day click counter and a paid-event reporter. recordClick and
 * isClickLimitReached share the prefs keys have_click_ad_times and last_start_click_ad_time, and
 * both use the same switch to decide whether click limiting applies. recordClick adds to the
 * count, and isClickLimitReached resets it when the calendar day changes and compares it with the
 * configured limit. A caller can then use onClickLimitReached to clear loading and report failure
 * to listener. reportPaidEvent checks a close switch once per instance, then sends one Bundle to
 * Firebase Analytics, to optional callbacks and to AnalyticsLogger.
 */
package ads

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.ads2.TaiChiCache
import app.ads2.TestDeviceConfig
import app.analytics.AnalyticsLogger
import config.RemoteConfig as AdPrefs
import config.RemoteConfig
import ads.listener.AdEventListener
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * 所有广告管理类的基类.
 */
abstract class BaseAdManager {
    /**
     * Receives the failure message from onClickLimitReached; when null, that failure is only
     * logged.
     */
    @JvmField var listener: AdEventListener? = null
    /**
     * Cleared by onClickLimitReached.
     */
    @JvmField var loading = false
    /**
     * -1 means the close switch has not been read yet; reportPaidEvent loads "closePaidEvent" on
     * its first call and keeps that value for the life of this instance.
     */
    @JvmField var paidEventState = -1

    /**
     * 获取广告位 ID（具体实现由子类给出）。
     */
    abstract fun getAdUnitId(context: Context): String

    /**
     * 获取广告类型标识（具体实现由子类给出）。
     */
    abstract fun getAdTag(): String

    /**
     * 记录广告点击事件
     */
    fun recordClick(context: Context) {
        // Starts from the subclass default. A "common_config" JSON holding is_support_click_limit
        // takes precedence, and the local extends_data is consulted only when it does not.
        var consentEnabled: Boolean = isClickLimitSupported()
        var remoteConfigApplied = false
        // When remote config is not initialized or its JSON fails to parse, remoteConfigApplied
        // stays false and the local fallback below decides.
        if (AdPrefs.isInitialized(context)) {
            try {
                var configKey: String? = ""
                if (TextUtils.isEmpty(configKey)) configKey = "common_config"
                val configJson: String? = RemoteConfig.getInstance().getString(configKey, "")
                if (!TextUtils.isEmpty(configJson)) {
                    val jsonObj: JSONObject = JSONObject(configJson)
                    if (jsonObj.has("is_support_click_limit")) {
                        consentEnabled = jsonObj.optBoolean("is_support_click_limit", consentEnabled)
                        // Set only when the key is present, so a remote config without this key
                        // still lets extends_data apply.
                        remoteConfigApplied = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 远程配置未给出时，回退到本地 extends_data
        if (!remoteConfigApplied) {
            val extData: String? = AdPrefs.getPrefs(context).getString("extends_data", "")
            // An empty string skips parsing, and unparsable text is caught, leaving the current
            // value unchanged.
            if (extData != "") {
                try {
                    val extJson: JSONObject = JSONObject(extData)
                    if (extJson.has("is_support_click_limit")) consentEnabled = extJson.optBoolean("is_support_click_limit", consentEnabled)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // 如果不支持记录点击，直接返回
        if (!consentEnabled) return

        // 获取已点击次数并递增
        val clickCount: Int = AdPrefs.getPrefs(context).getInt("have_click_ad_times", 0)
        // A missing count reads as 0, so the first recorded click stores 1; resetting at a day
        // change happens only in isClickLimitReached.
        AdPrefs.getPrefs(context).edit().putInt("have_click_ad_times", clickCount + 1).apply()
        TestDeviceConfig.logAd(context, "${getAdTag()}:set clicked times " + (clickCount + 1))
    }

    /**
     * 检查广告点击次数是否达到上限
     */
    fun isClickLimitReached(context: Context): Boolean {
        // Resolves the switch exactly as recordClick does, so recording and checking always agree
        // on whether limiting is on.
        var consentEnabled: Boolean = isClickLimitSupported()
        var remoteConfigApplied = false
        if (AdPrefs.isInitialized(context)) {
            try {
                var configKey: String? = ""
                if (TextUtils.isEmpty(configKey)) configKey = "common_config"
                val configJson: String? = RemoteConfig.getInstance().getString(configKey, "")
                if (!TextUtils.isEmpty(configJson)) {
                    val jsonObj: JSONObject = JSONObject(configJson)
                    if (jsonObj.has("is_support_click_limit")) {
                        consentEnabled = jsonObj.optBoolean("is_support_click_limit", consentEnabled)
                        remoteConfigApplied = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 远程配置未给出时，回退到本地 extends_data
        if (!remoteConfigApplied) {
            val extData: String? = AdPrefs.getPrefs(context).getString("extends_data", "")
            if (extData != "") {
                try {
                    val extJson: JSONObject = JSONObject(extData)
                    if (extJson.has("is_support_click_limit")) consentEnabled = extJson.optBoolean("is_support_click_limit", consentEnabled)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // 如果不支持点击限制，直接返回
        if (!consentEnabled) return false

        // 获取最后点击时间
        val lastClickTime: Long = AdPrefs.getPrefs(context).getLong("last_start_click_ad_time", 0L)
        // A missing timestamp defaults to 0, which never formats to the current day, so the first
        // check always resets the count and stores the current time.
        val currentTime: Long = System.currentTimeMillis()

        // 比较日期是否相同（按天计算），不同则重置点击次数和更新时间
        val lastDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date().apply { this.setTime(lastClickTime) })
        val currentDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date().apply { this.setTime(currentTime) })
        // Days are compared as calendar strings, not as 24-hour spans: a click at 23:59 and a
        // check at 00:01 fall on different days, so the count resets after two minutes.
        if (lastDate != currentDate) {
            // 不同日期，重置点击次数
            AdPrefs.getPrefs(context).edit().putInt("have_click_ad_times", 0).apply()
            // 更新最后记录时间为当前时间
            AdPrefs.getPrefs(context).edit().putLong("last_start_click_ad_time", System.currentTimeMillis()).apply()
            // Returns false right after a reset without reading the limit.
            return false
        }

        // 获取已点击次数
        val clickCount: Int = AdPrefs.getPrefs(context).getInt("have_click_ad_times", 0)
        TestDeviceConfig.logAd(context, "${getAdTag()}:click times " + clickCount)

        // 点击上限，默认 10
        val limit: Int = if (!TextUtils.isEmpty("")) AdPrefs.getInt(context, "", "ad_click_times", 10)
        else AdPrefs.getInt(context, null, "ad_click_times", 10)
        // With the default limit of 10, counts 0 to 9 pass and a count of 10 or more reports the
        // limit as reached.
        return clickCount >= limit
    }

    /**
     * 子类可覆写，表示该广告类型是否支持点击限制。默认 false。
     */
    open fun isClickLimitSupported(): Boolean = false

    /** Whether this ad's events go to the app's event channel; whether a loaded ad may be kept; whether one is held. */
    open fun isEnabled(): Boolean = false
    open fun isCacheable(): Boolean = false
    open fun hasAd(): Boolean = false

    /**
     * 点击次数已达上限：重置加载状态，记录日志并回调失败监听。
     */
    fun onClickLimitReached(context: Context) {
        // loading is cleared before the callback runs, so the listener already sees the manager as
        // not loading.
        loading = false
        listener?.onAdFailed("load failed,click limit!")
        TestDeviceConfig.logAd(context, "${getAdTag()}:onAdFailedToLoad load failed,click limit!")
    }


    /**
     * Its only caller in this class is reportPaidEvent, whose try catches any JSONException thrown
     * here. The "n" field joins getAdTag(), adTag and "admob": getAdTag() "banner" with adTag
     * "home" gives "banner_home_admob". "t" appends the current millis to adTag, so a null adTag
     * yields a value starting with "null".
     */
    @Throws(JSONException::class)
    fun buildRevenueJson(adValue: AdValue, adTag: String?, adUnit: String?, precisionString: String?): JSONObject {
        val revenueJson: JSONObject = JSONObject()
        revenueJson.put("n", "${getAdTag()}_${adTag}_admob")
        revenueJson.put("a", "p")
        revenueJson.put("e1", precisionString)
        revenueJson.put("e2", adUnit)
        revenueJson.put("e3", "")
        revenueJson.put("e4", "")
        revenueJson.put("e5", "")
        revenueJson.put("ej", "")
        revenueJson.put("v", adValue.iE_ / 1000000.0)
        revenueJson.put("t", adTag + System.currentTimeMillis())
        revenueJson.put("cu", adValue.f)
        revenueJson.put("p", "admob")
        return revenueJson
    }

    /**
     * Steps run in order: close switch, Bundle, Firebase event, optional Pro copy, callbacks,
     * AnalyticsLogger. Any Throwable is caught and printed, so a failure at one step skips all
     * later ones.
     */
    fun reportPaidEvent(context: Context, adValue: AdValue, adTag: String?, adUnit: String?, precisionString: String?) {
        try {
            if (paidEventState == -1) {
                // A missing key defaults to 0, which allows reporting.
                paidEventState = AdPrefs.getInt(context, null, "closePaidEvent", 0)
            }

            // Any nonzero value suppresses the whole report, including callbacks and
            // AnalyticsLogger.
            if (paidEventState != 0) return

            val paidBundle: Bundle = Bundle()
            paidBundle.putDouble("value", adValue.iE_ / 1000000.0)
            paidBundle.putString("currency", adValue.f)
            paidBundle.putString("adUnitId", adTag)
            paidBundle.putString("format", precisionString)
            // Codes outside 0 to 3 are recorded as "Invalid".
            paidBundle.putString("precisionType", when (adValue.IkX) {
                0 -> "UNKNOWN"
                1 -> "ESTIMATED"
                2 -> "PUBLISHER_PROVIDED"
                3 -> "PRECISE"
                else -> "Invalid"
            })
            paidBundle.putString("adNetwork", adUnit)

            FirebaseAnalytics.getInstance(context).logEvent("Ad_Impression_Revenue", paidBundle)

            // Pro 开关：先读缓存，没有则从 sp_tai_chi 读取并缓存
            val cachedProEnabled: Boolean? = TaiChiCache.proEnabled
            val proEnabled: Boolean
            if (cachedProEnabled != null) {
                proEnabled = cachedProEnabled
            } else {
                if (TaiChiCache.prefs == null) {
                    TaiChiCache.prefs = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE)
                }
                // An absent key counts as not Pro.
                val loadedProEnabled: Boolean = TaiChiCache.prefs!!.getBoolean("taichi_pro_enable", false)
                TaiChiCache.proEnabled = loadedProEnabled
                proEnabled = loadedProEnabled
            }

            // Pro 用户同事件双上报
            if (proEnabled) {
                // Sends the same Bundle instance under a second event name.
                FirebaseAnalytics.getInstance(context).logEvent("Ad_Impression_Revenue_Pro", paidBundle)
            }

            // 第三方扩展点上报（Bundle 与 JSON 格式）
            TestDeviceConfig.callbacks.apply {
                bundleCallback?.invoke(context, paidBundle)
                // The JSON is built only when jsonCallback is set.
                if (jsonCallback != null) jsonCallback?.invoke(buildRevenueJson(adValue, adTag, adUnit, precisionString))
            }

            // Receives the same Bundle that went to Firebase.
            AnalyticsLogger.logEvent(context, paidBundle)
        } catch (ignored: Throwable) { ignored.printStackTrace() }
    }

}
