/*
 * Sends named events with optional parameters to Firebase Analytics behind a lazily read on/off
 * switch, and counts a DAU hit at most once per ten minutes. Both public entry points funnel into
 * the synchronized four-argument logEvent. It reads the switch, copies supported Bundle values
 * with names cut to 40 characters and strings to 100, logs the event, then updates SessionTracker.
 * The switch and the last DAU time are shared static state, and this file reads and writes them
 * only inside that method.
 */
package app.analytics2

import okhttp3.Response as HttpResponse
import okhttp3.Call as Request
import okhttp3.Callback as ResponseCallback
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import config.RemoteConfig as AdPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import decision.DecisionResult
import kotlin.math.min

/**
 * Logs events to Firebase Analytics, truncating event names, parameter names and string values.
 */
class EventLogger constructor(): ResponseCallback {

    companion object{
        //是否开启分析
        @JvmField
        var analyticsEnabled = -1
        /**
         * A value of -1 means the switch has not been read yet, 1 enables logging, and any other
         * value disables it. Setting analyticsState or analyticsEnabled back to -1 makes the next
         * logEvent reread the config.
         */
        var analyticsState: Int get() = analyticsEnabled; set(value) { analyticsEnabled = value }

        // Styleable attribute id arrays
        @JvmField
        val attrs2130968692 = intArrayOf(2130968692, 2130968693, 2130969294, 2130969295, 2130969505, 2130969516, 2130969558,
                2130969578, 2130969590, 2130969591, 2130969887, 2130969888)
        @JvmField
        val attrs2130968747 = intArrayOf(2130968747, 2130969561)
        @JvmField
        val attrs2130969614 = intArrayOf(2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620,
                2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627)
        @JvmField
        val menuAttrs = intArrayOf(android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
                android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
                android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, 2130968576, 2130968738, 2130968740,
                2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968936, 2130969130, 2130969166, 2130969167,
                2130969168, 2130969169, 2130969170, 2130969171, 2130969504, 2130969515, 2130969556, 2130969557, 2130969718)
        @JvmField
        val attrs2130968685 = intArrayOf(2130968685, 2130968935, 2130969148, 2130969389, 2130969499, 2130969503, 2130969559,
                2130969588, 2130969661, 2130969716, 2130969769, 2130969813, 2130969837, 2130969838)
        @JvmField
        val attrs2130968821 = intArrayOf(2130968821, 2130968829, 2130968846, 2130969163)
        @JvmField
        val attrs2130969165 = intArrayOf(2130969165, 2130969634, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668,
                2130969669, 2130969670, 2130969671)
        @JvmField
        val attrs2130969164 = intArrayOf(2130969164)
        @JvmField
        val attrs2130968863 = intArrayOf(2130968863, 2130968864, 2130969573, 2130969715)
        // The attributes of the rating star (StarCheckView1): star_checked
        @JvmField
        val attrIdsSeventh: IntArray = smart.tv.remote.control.roku.R.styleable.StarCheckView1

        @JvmField
        val NO_DECISION = DecisionResult("NO_DECISION", 0)
        @JvmField
        val REMOVED_TASK = DecisionResult("REMOVED_TASK", 0)
        @JvmField
        val CLOSED_EMPTY = DecisionResult("CLOSED_EMPTY", 0)

        /**
         * Keeps at most the first 40 characters, so a 50-character name is cut to 40 and a
         * 10-character name comes back unchanged. A null name stays null.
         */
        @JvmStatic
        fun truncateName(name: String?): String? {
            return name?.substring(0, min(40, name.length))
        }
        @JvmStatic fun formatName(name: String): String = name.substring(0, min(40, name.length))
        /**
         * This shortcut has no parameters but still goes through the DAU check.
         */
        @JvmStatic fun logEvent(context: Context?, eventName: String?) = logEvent(context, eventName, null, true)

        /**
         * Synchronized so the check-then-set steps on analyticsEnabled and
         * SessionTracker.lastDauTime don't interleave between threads. A null context returns
         * before the switch is even read.
         */
        @JvmStatic
        @Synchronized
        fun logEvent(context: Context?, eventName: String?, extras: Bundle?, needDau: Boolean) {
            if (context == null) {
                return
            }
            // The switch is read once and then cached, and later calls reuse it without querying
            // AdPrefs again.
            if (analyticsEnabled == -1) {
                analyticsEnabled = AdPrefs.getInt(context, null, "enable_analytics", 1)
            }
            val enabled = analyticsEnabled == 1
            if (!enabled) {
                return
            }

            // Any Throwable from copying, logging or tracking is caught and printed, so callers
            // never see a failure.
            try {
                val bundle = Bundle()
                extras?.let {
                    // Only String, Int, Long, Float, Double and Boolean values are copied, and
                    // other types and null values are dropped. Keys are cut to 40 characters, so
                    // two keys that share their first 40 characters collapse into one, and the
                    // later key in iteration order wins.
                    for (key in it.keySet()) {
                        val value = it.get(key)
                        if (value is String) {
                            // Strings are cut to 100 characters, so a 150-character value keeps
                            // its first 100.
                            bundle.putString(truncateName(key), value?.substring(0, min(100, value!!.length)))
                        } else if (value is Int) {
                            bundle.putInt(truncateName(key), value)
                        } else if (value is Long) {
                            bundle.putLong(truncateName(key), value)
                        } else if (value is Float) {
                            bundle.putFloat(truncateName(key), value)
                        } else if (value is Double) {
                            bundle.putDouble(truncateName(key), value)
                        } else if (value is Boolean) {
                            bundle.putBoolean(truncateName(key), value)
                        }
                    }
                }
                val analytics = FirebaseAnalytics.getInstance(context)
                val nameTrun = truncateName(eventName)
                // A null event name is logged as an empty name.
                analytics.logEvent(nameTrun ?: "", bundle)

                // When needDau is false, the event is logged but the DAU timer is neither checked
                // nor reset.
                if (!needDau) {
                    return
                }
                // A lastDauTime of -1 means no DAU hit yet, so that call always tracks. Otherwise
                // a hit needs at least 600000 ms since the last one: with the last hit at T, a
                // call at T+599999 returns here, and one at T+600000 tracks.
                if (SessionTracker.lastDauTime != -1L) {
                    val expirtTime = 10 * 60 * 1000L; //10分钟
                    val isExpried = (System.currentTimeMillis() - SessionTracker.lastDauTime) >= expirtTime
                    if (!isExpried) {
                        return
                    }
                }
                // The timestamp is set before tracking, so a track call that throws still starts a
                // new 10-minute window.
                SessionTracker.lastDauTime = System.currentTimeMillis()
                SessionTracker.track(context, "DAU")
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        /**
         * Wraps one string parameter for logEvent and always asks for the DAU check. A null or
         * empty paramName logs the event with no parameters. A null paramValue is stored, but
         * logEvent's copy loop then drops it because null is not a String.
         */
        @JvmStatic
        fun logEventWithParam(context: Context?, eventName: String?, paramName: String?, paramValue: String?) {
            if (TextUtils.isEmpty(paramName)) {
                logEvent(context, eventName, null, true)
            } else {
                val extras = Bundle()
                extras.putString(paramName, paramValue)
                logEvent(context, eventName, extras, true)
            }
        }
    }

    override fun onFailure(call: Request?, e: java.io.IOException?) {
    }

    override fun onResponse(call: Request?, response: HttpResponse) {
    }

}
