/*
 * Runs app startup behind a splash screen, then hands off to the welcome screen for new users or
 * to MainActivity for everyone else. onCreate restores saved flags, sets up billing, ad networks,
 * logging and the Firebase bridge, counts launches in preferences and starts background
 * coroutines. setupViews stops at a blocking dialog if the decoder isn't loaded or storage is low;
 * otherwise it creates the TimeoutHandler and starts a fade-in driven by message 111. Message 222,
 * queued by scheduleTimeout, shows a loaded full-screen ad or opens the next screen, and
 * onResume's tryNavigate does the post-ad navigation once, guarded by hasNavigated.
 */
package smart.tv.remote.control.roku.activity

import adlog.AdLogConfig
import admob.InitCompleteListener
import app.ads2.TestDeviceConfig
import ads2.AdCallbackDelegate
import ads.AdInitCallback
import ads.PrimaryAdListener
import ads2.PrimaryNetworkProvider
import ads.SecondaryAdListener
import adstate.AdShowState
import app.analytics2.EventLogger
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.os.StatFs
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.remote.base.BaseRemoteActivity
import app.bridge.FirebaseBridge
import app.bridge.Host
import app.ui.handlers.ClickDispatcher
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.Analytics
import app.analytics.AppContextHolder
import androidx.core.content.ContextCompat as ColorResolver
import config.RemoteConfig
import app.billing.ConnectionChecker
import androidx.lifecycle.lifecycleScope
import app.binding.ConstraintRoundBinding
import dialog.CancelDialogListener
import app.ui2.ExitAppOnClickListener as ExitDialogClickListener
import app.gdpr.GdprSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.language.MultiLanguageUtil
import ltd.zank.decode.Decoder
import app.util2.LaunchUtils as Codec
import org.json.JSONException
import org.json.JSONObject
import androidx.core.app.ActivityCompat as PermissionRequester
import prefs.SharedPrefsHelper
import app.ads4.SplashAdController
import app.prefs.PreferenceKeys
import session.SessionCache
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.utils.ActivityLifecycleManager
import smart.tv.remote.control.roku.widget.RoundClipConstraintLayout
import splash.ClearDialog
import app.ui2.DialogDismissListener
import app.ui2.NewUserGuideEventCoroutine as ErrorReporter
import app.ui2.ExitAppOnClickListener
import app.ui2.GetIsNewUserCoroutine
import app.ui2.IapTestNewUserCoroutine
import app.ui2.MatchesTabCoroutine
import app.ui2.SetIsNewUserCoroutine
import app.ui2.SplashAdListener
import text.Strings
import app.analytics2.EventLogger as Events
import app.util2.AdCallbacks
import util.BrowserState
import app.util2.CoroutineExtensions
import app.util2.Defaults
import app.util2.DimensionUtils
import app.util2.NotificationHelper
import app.util2.StartIndexStore
import app.util2.TimeoutHandler
import app.util2.ToastPatcher
import app.util2.ViewUtils
import java.util.Locale

/**
 * TimeoutHandler delivers messages to handleMessage through HandlerCallback. As a Host, the
 * activity is registered in Host.HostHolder from onCreate until onDestroy, and its connect and
 * disconnect callbacks restart the navigation timer.
 */
class ActivitySplash : BaseRemoteActivity<ViewBinding>(), TimeoutHandler.HandlerCallback, Host {

    /**
     * Event name logged in setupViews only for new users on a fresh, non-restored start.
     */
    val adCardKey: String = "ad_card_language"
    /**
     * Event name logged in setupViews on every fresh, non-restored start.
     */
    val adBannerKey: String = "ad_banner_home"

    /**
     * Builds the exception createBinding throws when a required child view is absent; the message
     * ends with the resource name of the missing id.
     */
    private fun missing(view: View, id: Int): NullPointerException =
        NullPointerException(Strings.get("", "") + view.resources.getResourceName(id))

    /**
     * Set when handleMessage shows the full-screen ad and kept across recreation. A non-timeout
     * tryNavigate needs it to be true, and navigating resets it.
     */
    var hasShownSplashAd: Boolean = false
    /**
     * Stays null until setupViews passes the decoder and storage checks, so before then
     * scheduleTimeout and the fade are no-ops through the safe calls.
     */
    var handler: TimeoutHandler<ActivitySplash>? = null
    /**
     * One-shot guard so tryNavigate opens the next screen at most once per instance.
     */
    var hasNavigated: Boolean = false
    /**
     * Set when message 222 arrives; if the window lacked focus then, onWindowFocusChanged
     * reschedules the timeout when focus returns.
     */
    var timeoutReached: Boolean = false
    /**
     * Raised by 0.1 every 100 ms in handleMessage, so the icon and animation fade in over about
     * ten steps, roughly one second.
     */
    var fadeAlpha: Float = 0.0f
    /**
     * Time the ad was shown; onResume skips navigation within 500 ms of it.
     */
    var splashAdStartTime: Long = 0
    /**
     * Nullable, and every check uses == true, so null counts as not new. onCreate overwrites the
     * restored value from the "key_new_user" preference, which defaults to true.
     */
    var isNewUser: Boolean? = false
    /**
     * 0 plays the looping Lottie animation; 1 shows the clickable title and hides the clip and
     * subtitle; any other value does neither.
     */
    var pageType: Int = 0
    /**
     * True when onCreate received a saved Bundle; it suppresses repeat open events and changes how
     * tryNavigate decides.
     */
    var wasRestored: Boolean = false

    /**
     * Runs the coroutine body on the IO dispatcher and returns its untyped result.
     */
    suspend fun loadIsNewUser(): Any = withContext(Dispatchers.IO, GetIsNewUserCoroutine(null))

    suspend fun loadIapTestNewUser(): Any = withContext(Dispatchers.IO, IapTestNewUserCoroutine(null))

    /**
     * Clears "key_new_user_point" while it is still true for a user not marked new; isNewUser has
     * been assigned in onCreate before super.onCreate. Each child id is required, and a missing
     * one throws. The Space views are only checked for presence and are not kept in the binding.
     */
    override fun createBinding(): ViewBinding {
        if (SharedPrefsHelper.getBoolean(this, "key_new_user_point", true) && isNewUser != true) {
            SharedPrefsHelper.putBoolean(this, "key_new_user_point", false)
        }
        val root = layoutInflater.inflate(2131558444, null, false)
        val ivIcon = ViewBindings.findChildViewById<ImageView>(root, 2131362397) ?: throw missing(root, 2131362397)
        val clip = ViewBindings.findChildViewById<RoundClipConstraintLayout>(root, 2131362459) ?: throw missing(root, 2131362459)
        val animation = ViewBindings.findChildViewById<LottieAnimationView>(root, 2131362540) ?: throw missing(root, 2131362540)
        ViewBindings.findChildViewById<Space>(root, 2131363112) ?: throw missing(root, 2131363112)
        ViewBindings.findChildViewById<Space>(root, 2131363113) ?: throw missing(root, 2131363113)
        ViewBindings.findChildViewById<Space>(root, 2131363116) ?: throw missing(root, 2131363116)
        ViewBindings.findChildViewById<Space>(root, 2131363119) ?: throw missing(root, 2131363119)
        ViewBindings.findChildViewById<Space>(root, 2131363121) ?: throw missing(root, 2131363121)
        ViewBindings.findChildViewById<Space>(root, 2131363122) ?: throw missing(root, 2131363122)
        val divider = ViewBindings.findChildViewById<View>(root, 2131363154) ?: throw missing(root, 2131363154)
        val titleText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363170) ?: throw missing(root, 2131363170)
        val subtitleText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363436) ?: throw missing(root, 2131363436)
        val overlay = ViewBindings.findChildViewById<View>(root, 2131363491) ?: throw missing(root, 2131363491)
        // Casting the root fails with ClassCastException if the layout's root is not a
        // ConstraintLayout.
        return ConstraintRoundBinding(root as ConstraintLayout, ivIcon, clip, animation, divider, titleText, subtitleText, overlay)
    }

    override fun setupViews() {
        super.setupViews()
        DimensionUtils.applyInsets(this)
        // Without the decoder, the code logs an event, shows a non-cancelable dialog whose only
        // button exits, and shows a toast. It returns before the handler exists, so no fade,
        // timeout or navigation ever happens.
        if (!Decoder.isLoaded) {
            val context: Context? = applicationContext
            val packageName = packageName
            val keys = arrayOf("content_type", "item_id")
            val values = arrayOf<Any?>("load zoe error", packageName)
            if (context != null) {
                // -1 means the remote setting hasn't been read yet. It is read once with a default
                // of 1 and cached, and events go out only when it is 1.
                if (EventLogger.analyticsState == -1) {
                    EventLogger.analyticsState = RemoteConfig.getInt(context, null, "enable_analytics", 1)
                }
                if (EventLogger.analyticsState == 1) {
                    try {
                        val bundle = Bundle()
                        // A String value keeps at most its first 100 characters (a 150-character
                        // value is cut to 100), a Long goes in as a long, and any other type is
                        // skipped.
                        for (index in 0 until 2) {
                            val value = values[index]
                            if (value is String) {
                                bundle.putString(
                                    EventLogger.formatName(keys[index]),
                                    value.substring(0, Math.min(100, value.length))
                                )
                            } else if (value is Long) {
                                bundle.putLong(EventLogger.formatName(keys[index]), value)
                            }
                        }
                        FirebaseAnalytics.getInstance(context).logEvent(EventLogger.formatName("select_content"), bundle)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            val alertDialog = androidx.appcompat.app.AlertDialog.Builder(this)
            alertDialog.setTitle(2131821085)
            alertDialog.setPositiveButton(2131820572, ExitDialogClickListener(this))
            alertDialog.setMessage(2131820571)
            alertDialog.setOnCancelListener(CancelDialogListener())
            alertDialog.setCancelable(false)
            alertDialog.create().show()
            val text = this.getString(2131821085)
            try {
                // Duration 0 is Toast.LENGTH_SHORT.
                val toast = Toast.makeText(this, text, 0)
                ToastPatcher.hookToastHandler(toast)
                toast.show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return
        }

        NotificationHelper.channelName
        // Free space on the data partition in MB. Any exception or Error yields 0, which falls
        // below the threshold and shows the low-storage dialog.
        val availableMb: Float = try {
            val dataDir = Environment.getDataDirectory()
            StatFs(dataDir.path).availableBytes / 1024.0f / 1024.0f
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            0.0f
        } catch (e: Error) {
            e.printStackTrace()
            0.0f
        }
        // toInt truncates: 14.9 MB becomes 14 and shows the dialog, while 20,971,520 bytes gives
        // 20.0 and passes.
        val availableMbInt = availableMb.toInt()
        // Less than 15 MB of free internal storage
        if (availableMbInt < 15) {
            try {
                showLowStorageDialog(availableMbInt)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return
        }

        // Starts the fade loop; handleMessage re-queues 111 until the alpha reaches 1.
        handler = TimeoutHandler(this)
        handler?.sendEmptyMessageDelayed(111, 100L)
        val bindingValue = binding as ConstraintRoundBinding

        // Locale.ROOT makes the uppercase result independent of the device language.
        val upperCaseText = getString(2131821144)
            .uppercase(Locale.ROOT)
        bindingValue.titleText.text = upperCaseText
        bindingValue.titleText.setOnClickListener(ClickDispatcher(this@ActivitySplash, 4))

        when (pageType) {
            0 -> {
                try {
                    val currentSdk = Build.VERSION.SDK_INT
                    // On API 23 the animation is forced to software rendering. A repeat count of
                    // -1 loops forever.
                    if (currentSdk == 23) {
                        bindingValue.animation.setRenderMode(RenderMode.SOFTWARE)
                    }
                    bindingValue.animation.enableMergePathsForKitKatAndAbove(true)
                    bindingValue.animation.setRepeatCount(-1)
                    bindingValue.animation.setAnimation("lottie/single_anim.json")
                    bindingValue.animation.playAnimation()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                bindingValue.titleText.visibility = View.VISIBLE
                bindingValue.titleText.isClickable = true
                bindingValue.animation.cancelAnimation()
                bindingValue.clip.visibility = View.GONE
                bindingValue.subtitleText.visibility = View.GONE
            }
        }

        // Skipped after recreation so the open events are logged once per fresh start.
        if (!wasRestored) {
            if (isNewUser == true) {
                EventLogger.logEventWithParam(this, adCardKey, null, null)
            }
            EventLogger.logEventWithParam(this, adBannerKey, null, null)
            isNewUser == true
        }

        // Logged only while the flag is still true, which createBinding clears for users who are
        // not new.
        if (SharedPrefsHelper.getBoolean(this, "key_new_user_point", true)) {
            Analytics.logEvent(this, "newguide_page_show", "1")
            System.currentTimeMillis()
            Defaults.BASE_CODE
        }

        // Queued on the divider, so it runs on the UI thread after the current setup completes.
        bindingValue.divider.post(androidx.activity.f_2(this, 21))

        // When restricted, the timeout starts immediately; otherwise it waits for connect,
        // disconnect or a focus change to schedule it.
        if (ConnectionChecker.isRestricted()) {
            scheduleTimeout()
        }
    }

    /**
     * Back is ignored so the splash can't be left before navigation; onKeyDown also consumes
     * KEYCODE_BACK.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
    }

    /**
     * The message embeds the free megabytes. The positive button exits the app, and dismissal goes
     * to DialogDismissListener. The dialog is shown only while the activity is alive, because
     * showing one for a finishing or destroyed window fails.
     */
    fun showLowStorageDialog(availableSpaceMb: Int) {
        val message = getString(2131821046, availableSpaceMb.toString())
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(getString(2131820751), ExitAppOnClickListener(this))
        builder.setOnDismissListener(DialogDismissListener(this, 0))
        if (!isFinishing && !isDestroyed) {
            builder.show()
        }
    }

    override fun isLanguageActivity(): Boolean = true

    /**
     * Saved values are read before super.onCreate so that setup triggered by the base class sees
     * them; isNewUser is then re-read from preferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            isNewUser = savedInstanceState.getBoolean("isNewUser")
            pageType = savedInstanceState.getInt("pageType")
            hasShownSplashAd = savedInstanceState.getBoolean("has_show_splash_ad", false)
            splashAdStartTime = savedInstanceState.getLong("startShowSplashAdTime", 0L)
            wasRestored = true
        } else {
            wasRestored = false
        }

        ConnectionChecker.initBilling()

        isNewUser = SharedPrefsHelper.getBoolean(this, "key_new_user", true)

        // Clears the shared cache under its own lock so code synchronizing on the same object
        // never sees it half-cleared.
        synchronized(SessionCache) {
            PreferenceKeys.key
            SessionCache.entries.clear()
        }

        super.onCreate(savedInstanceState)

        val splashAdListener = SplashAdListener(this)
        Strings.get("", "")
        // Lazily creates the shared provider. Its callback wraps this activity's listener and is
        // cleared in onDestroy so the provider drops its reference to the activity.
        val instance = PrimaryNetworkProvider.instance ?: PrimaryNetworkProvider().also { PrimaryNetworkProvider.instance = it }
        val hm1 = instance
        hm1.callback = AdCallbackDelegate(splashAdListener)

        val logConfig = AdLogConfig.Config().apply {
            url = "https://ad.example/remotecontrol3"
            level = 24
        }

        // Logging setup failures are printed and startup continues.
        try {
            AdLogConfig.init(this, logConfig)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        val callbacks = TestDeviceConfig.callbacks
        callbacks.primary = PrimaryAdListener()
        callbacks.secondary = SecondaryAdListener()

        // Throws NullPointerException if the application instance is not set.
        val bse = BaseApp.instance!!
        val initCallback = AdInitCallback()
        try {
            // Test-device setup runs only when ad logging is enabled; initialization errors are
            // printed and ignored.
            if (AdLogConfig.enabled) {
                TestDeviceConfig.init(bse)
            }
            MobileAds.initialize(bse, InitCompleteListener(initCallback))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        Strings.get("", "")

        SplashAdController.adKeyPairs
        try {
            // Initializes the Firebase bridge once per process. The ready flag is set only after a
            // successful call, so a failure is retried on the next splash.
            if (!BaseApp.isReady) {
                val application = (applicationContext ?: AppContextHolder.get()) as Application
                FirebaseBridge.initialize(
                    application, SplashAdController.adKeyPairs,
                    SplashAdController.adLoadCallback
                )
                BaseApp.isReady = true
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        Strings.get("", "")
        Host.HostHolder.instance = this

        // Only fresh starts count as launches. The stored JSON is loaded into StartIndexStore once
        // per process; if it is missing or malformed, the state keeps its default start index. The
        // index is incremented and written back, so a stored {"startIndex":3} becomes 4.
        if (savedInstanceState == null) {
            if (StartIndexStore.state == null) {
                val state = StartIndexStore.StartIndexState()
                val userStatusStr = SharedPrefsHelper.getString(this, "app_user_status", "")

                if (!TextUtils.isEmpty(userStatusStr)) {
                    try {
                        JSONObject(userStatusStr).let {
                            state.startIndex = it.optInt("startIndex")
                        }
                    } catch (_: JSONException) {
                    }
                }
                StartIndexStore.state = state
            }

            StartIndexStore.state?.let {
                it.startIndex = it.startIndex + 1
            }

            StartIndexStore.state?.let { state ->
                val json = JSONObject()
                try {
                    json.put("startIndex", state.startIndex)
                } catch (_: JSONException) {
                }
                SharedPrefsHelper.putString(this, "app_user_status", json.toString())
            }
        }

        FirebaseBridge.eventChannel?.sendAsync("splash_page", false) {}
        BrowserState.isOpen = false

        // When no language has been chosen yet (-1), the current one is stored as the selection.
        val langIndexes = MultiLanguageUtil.getCurrentIndex(this)
        if (MultiLanguageUtil.getSelectedIndex() == -1) {
            MultiLanguageUtil.setSelectedLanguage(langIndexes, this)
        }

        // New users on API 33 or later are asked for notification permission when it is denied (-1
        // is PERMISSION_DENIED), with request code 100.
        if (isNewUser == true) {
            if (Build.VERSION.SDK_INT >= 33
                && ColorResolver.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == -1
            ) {
                PermissionRequester.requestPermissions(
                    this, arrayOf("android.permission.POST_NOTIFICATIONS"),
                    100
                )
            }

            CoroutineExtensions.launchOnIo(
                lifecycleScope,
                ErrorReporter(savedInstanceState, null)
            )
        }

        GdprSettings.handler
        // The consent callback is assigned before initConsent so it is in place when consent
        // processing starts.
        GdprSettings.consentCallback = AdCallbacks.callback
        consent.ConsentManager.initConsent(this)

        // These coroutines run on lifecycleScope and are cancelled when the activity is destroyed.
        CoroutineExtensions.launchOnIo(
            lifecycleScope,
            MatchesTabCoroutine(null)
        )
        CoroutineExtensions.launchOnIo(
            lifecycleScope,
            SetIsNewUserCoroutine(this, null)
        )
        CoroutineExtensions.launchOnIo(
            lifecycleScope,
            ClearDialog(this, null)
        )

        // Logged on every onCreate, including recreations.
        Events.logEvent(AppContextHolder.get(), "app_open")
    }

    /**
     * Returning true consumes back, so it never reaches the default handling that would finish the
     * activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Drops ad callbacks, pending fade and timeout messages, and the Host registration so nothing
     * calls back into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val instance = PrimaryNetworkProvider.instance ?: PrimaryNetworkProvider().also { PrimaryNetworkProvider.instance = it }
        instance.callback = null

        AdShowState.instance.listener = null

        handler?.removeCallbacksAndMessages(null)
        Host.HostHolder.instance = null
    }

    override fun onResume() {
        super.onResume()
        FirebaseBridge.eventChannel?.sendEncoded("splash_page") {}
        Events.logEvent(this, "splash_loading_show")

        // With no ad shown, splashAdStartTime is 0, the difference is large, and
        // tryNavigate(false) declines because hasShownSplashAd is false. Returning from an ad more
        // than 500 ms after it started navigates.
        if (Math.abs(System.currentTimeMillis() - splashAdStartTime) > 500) {
            tryNavigate(false)
        }
    }

    /**
     * Keys match the ones onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isNewUser", isNewUser == true)
        outState.putInt("pageType", pageType)
        outState.putBoolean("has_show_splash_ad", hasShownSplashAd)
        outState.putLong("startShowSplashAdTime", splashAdStartTime)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val focusChanged = "\u7126\u70b9\u53d8\u5316\u4e86\uff1a$hasFocus"
        Strings.get("", "")
        // timeoutReached stays true, so every later focus gain restarts the one-second timer.
        if (hasFocus && timeoutReached) {
            scheduleTimeout()
        }
    }

    /**
     * Reports new-user status; null counts as false.
     */
    override fun isActive(): Boolean {
        val newUserMessage = "\u662f\u5426\u662f\u65b0\u7528\u6237AAAAAAAAAAAAAAA\uff1a$isNewUser"
        Strings.get("", "")
        return isNewUser == true
    }

    /**
     * Repeated calls replace the pending 222, so the timer runs one second from the latest call.
     */
    override fun connect() {
        Strings.get("", "")
        Strings.get("", "")
        scheduleTimeout()
    }

    /**
     * Behaves like connect: it restarts the same one-second timer.
     */
    override fun disconnect() {
        Strings.get("", "")
        Strings.get("", "")
        scheduleTimeout()
    }

    override fun handleMessage(message: Message?) {
        // Fade in the icon and the animation step by step
        if (message?.what == 111) {
            // Once the alpha reaches 1, control falls through, the 222 check fails, and the loop
            // stops.
            if (fadeAlpha < 1.0f) {
                fadeAlpha = fadeAlpha + 0.1f
                (binding as ConstraintRoundBinding).icon.alpha = fadeAlpha
                (binding as ConstraintRoundBinding).animation.alpha = fadeAlpha
                handler?.sendEmptyMessageDelayed(111, 100L)
                return
            }
        }

        // Without focus, only the flag is recorded and the focus handler retries. With focus, a
        // loaded ad is shown and navigation is left to onResume. When restricted or no ad is
        // loaded, the next screen opens directly, bypassing the hasNavigated guard.
        if (message?.what == 222) {
            timeoutReached = true
            if (!hasWindowFocus()) {
                Strings.get("", "")
                Strings.get("", "")
            } else {
                if (!ConnectionChecker.isRestricted()) {
                    val registry = SessionCache

                    val instance = PrimaryNetworkProvider.instance ?: PrimaryNetworkProvider().also { PrimaryNetworkProvider.instance = it }
                    val hm2 = instance

                    if (hm2.isAdLoaded()) {
                        Analytics.logEvent(this, "splash_full_ad_show", "splash")
                        splashAdStartTime = System.currentTimeMillis()
                        hasShownSplashAd = true

                        // If the activity is no longer valid, it returns without showing the ad or
                        // navigating.
                        if (!NotificationHelper.isActivityValid(this)) {
                            return
                        }
                        val adInstance = PrimaryNetworkProvider.instance ?: PrimaryNetworkProvider().also { PrimaryNetworkProvider.instance = it }
                        val hm3 = adInstance
                        hm3.showAd(this)
                        return
                    }
                }

                openNextScreen(false)
            }
        }
    }

    /**
     * Removing first keeps at most one pending timeout.
     */
    fun scheduleTimeout() {
        handler?.removeMessages(222)
        handler?.sendEmptyMessageDelayed(222, 1000L)
    }

    /**
     * A timeout always passes. Otherwise an ad must have been shown: a fresh instance passes, and
     * a restored one passes only if no ad activity was recorded. For example, if a restored
     * instance finds the flag true, it is reset and the next onResume navigates.
     */
    fun tryNavigate(isTimeout: Boolean) {
        val canNavigate = if (!isTimeout) {
            if (hasShownSplashAd) {
                if (!wasRestored) {
                    true
                } else {
                    // Read and reset the flag set while an ad activity was on screen
                    val hadAdActivity = ActivityLifecycleManager.hasAdActivity
                    ActivityLifecycleManager.hasAdActivity = false
                    !hadAdActivity
                }
            } else {
                false
            }
        } else {
            true
        }

        // Shows the overlay before leaving, and sets hasNavigated so a second resume does nothing.
        if (canNavigate && !hasNavigated) {
            hasNavigated = true
            hasShownSplashAd = false

            val bindingValue = binding as ConstraintRoundBinding?
            ViewUtils.show(bindingValue?.overlay)
            openNextScreen(true)
        }
    }

    /**
     * The argument only selects MainActivity's last extra, 1 for a timeout and -1 otherwise; new
     * users go to the welcome screen. Either way the splash finishes.
     */
    fun openNextScreen(isTimeout: Boolean) {
        if (isNewUser == true) {
            Strings.get("", "")
            val nextActivity = WelcomeNewUserActivity::class.java
            val intent = Intent(this, nextActivity)
            Codec.start(this, intent)
            finish()
        } else {
            MainActivity.start(this, 1, false, if (isTimeout) 1 else -1)
            finish()
        }
    }

    companion object {
        /**
         * Equals the initial value of pageType, which plays the Lottie animation.
         */
        const val DEFAULT_PAGE_TYPE: Int = 0
    }
}
