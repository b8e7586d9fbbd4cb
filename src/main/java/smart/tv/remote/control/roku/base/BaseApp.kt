/*
 * Application base class that prepares process-wide state before any activity runs.
 * attachBaseContext runs first and wraps the base context using the configured language list and
 * the saved selection. onCreate then sets up crash handlers, the start-index state, analytics,
 * activity and process lifecycle listeners, Glide components, the activity stack and the SKU
 * lists, and starts the background service last. Most steps write into static holders that other
 * code reads, with the companion's instance as the entry point. onCreate throws if it is not on
 * the main thread, and most steps catch exceptions, print them and let startup continue.
 */
package smart.tv.remote.control.roku.base

import app.remote.base.ColorParser

import app.billing.listener.AppUtils
import app.billing.listener.LanguageHelper

import com.bumptech.glide.load.resource.bitmap.BitmapEncoder as EncoderOptions

import app.language.LanguageEntry
import app.language.Languages
import app.language.MultiLanguageUtil

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep
import androidx.lifecycle.ProcessLifecycleOwner

import app.billing2.SkuRegistry

import app.dispatch.ConfigHolder

import com.bumptech.glide.Glide

import app.decoder.DrawableDecoder

import app.analytics.Analytics
import app.analytics.AnalyticsSession
import app.analytics.AppContextHolder
import app.analytics.InitCoroutine

import app.util2.ActivityTracker
import app.util2.AnrCrashHandler
import app.util2.StartIndexStore

import ads2.EventLogWriter

import app.ads2.TestDeviceConfig

import app.browser.RecentCache

import app.logging2.CrashHandler
import app.logging2.CrashHandlerBase
import app.logging2.LogFileManager
import app.logging2.LogInitTask
import app.logging2.Logger2

import app.gdpr.GdprSettings

import prefs.SharedPrefsHelper

import adlog.AdLogConfig

import config.AppSettings

import process.ProcessInit

import app.util2.CoroutineExtensions as ViewFinder

import text.Strings

import tasks.TaskRunner

import imageload.GlideFlags
import imageload.GlideHelper

import video.ImageVideoModel
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder as StreamModelLoaderFactory
import com.bumptech.glide.load.resource.gif.StreamGifDecoder as VideoDecoder

import models.ModelEncoder

import com.bumptech.glide.load.model.StreamEncoder as ByteBufferStreamDecoder

import com.bumptech.glide.load.Option as FlagOption

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.InputStream
import java.util.Properties
import java.util.Stack

import org.json.JSONException
import org.json.JSONObject

import com.bumptech.glide.load.resource.bitmap.Downsampler as ResourceDecoderOptions
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder as StreamDecoder

import smart.tv.remote.control.roku.ad.open.OpenAdManager
import smart.tv.remote.control.roku.cast.BackgroundService
import smart.tv.remote.control.roku.utils.ActivityLifecycleManager

/**
 * The class is open for subclassing, but onCreate, onTerminate and attachBaseContext are final, so
 * a subclass cannot change the startup sequence.
 */
open class BaseApp : Application() {

    final override fun onCreate() {
        super.onCreate()
        // Set first so that the instance!! read below, and any code reached from later steps,
        // finds it.
        instance = this

        // Installed before the other steps run; the type check further down decides whether the
        // handler current at that point gets wrapped.
        Thread.setDefaultUncaughtExceptionHandler(AnrCrashHandler(this))

        val state = StartIndexStore.loadState(this)
        // The loaded state is published even when null, so readers of StartIndexStore.state see
        // the same object that the block below may update.
        StartIndexStore.state = state
        // a missing state counts as start index 0
        if ((state?.startIndex ?: 0) == 0) {
            // The block runs only while init_open_count is false, and the flag is set before the
            // checks. Later launches therefore skip it, even when state was null and nothing was
            // stored. Example: on a first launch with a stored key_user_id of "u1", startIndex
            // becomes 2 and {"startIndex":2} is saved under app_user_status. Without a user id,
            // the same happens only if key_new_user was already stored as false.
            if (!SharedPrefsHelper.getBoolean2(this, "init_open_count", false)) {
                SharedPrefsHelper.putBoolean2(this, "init_open_count", true)
                val userId = SharedPrefsHelper.getString2(this, "key_user_id", "")
                if (!TextUtils.isEmpty(userId)) {
                    state?.let {
                        it.startIndex = 2
                        val json = JSONObject()
                        try { json.put("startIndex", it.startIndex) } catch (_: JSONException) {}
                        SharedPrefsHelper.putString3(this, "app_user_status", json.toString())
                    }
                } else if (!SharedPrefsHelper.getBoolean2(this, "key_new_user", true)) {
                    state?.let {
                        it.startIndex = 2
                        val json = JSONObject()
                        try { json.put("startIndex", it.startIndex) } catch (_: JSONException) {}
                        SharedPrefsHelper.putString3(this, "app_user_status", json.toString())
                    }
                }
            }
        }

        GdprSettings.consentStore = ColorParser()

        // A failure here is printed and startup continues.
        try {
            AdLogConfig.init(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val settings = Analytics.Settings2()
        settings.debug = false

        // Read before the later steps run, and handed to AnalyticsSession below only in the main
        // process.
        val oldUserId = SharedPrefsHelper.getString2(instance!!, "key_user_id", "")
        val context = AppContextHolder.appContext

        // Everything after this guard must run on the main thread; any other caller gets a
        // RuntimeException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("only main thread call this init task")
        }

        AppContextHolder.appContext = applicationContext
        AppContextHolder.currentContext()

        AppSettings.options.debug = false
        val appInfo = AppSettings.appInfo
        appInfo.name = "Remote3"
        appInfo.version = 2
        appInfo.isPremium = false

        Logger2.enabled = false

        val appContext = AppContextHolder.currentContext()
        // Wraps whatever default handler is installed at this point in a CrashHandler. The type
        // check stops a handler that already derives from CrashHandlerBase from being wrapped a
        // second time.
        val existingHandler = Thread.getDefaultUncaughtExceptionHandler()
        if (existingHandler !is CrashHandlerBase) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(existingHandler))
        }

        LogFileManager.executor.execute(LogInitTask(appContext, -1))

        // If the no-argument init throws IllegalStateException, it is retried with the context. If
        // the retry also fails, the first exception is the one printed.
        try {
            ProcessInit.init()
        } catch (e: IllegalStateException) {
            try {
                ProcessInit.init(AppContextHolder.currentContext())
            } catch (inner: Throwable) {
                e.printStackTrace()
            }
        }

        val packageName = AppContextHolder.currentContext().packageName

        val activityManager = AppContextHolder.currentContext()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val runningProcesses = activityManager?.runningAppProcesses
        val currentProcessName: String = runningProcesses?.firstOrNull {
            it != null && it.pid == android.os.Process.myPid()
        }?.processName ?: run {
            try {
                val cmdFile = File("/proc/${android.os.Process.myPid()}/cmdline")
                val reader = BufferedReader(FileReader(cmdFile))
                val line = reader.readLine()
                reader.close()
                line?.trim { it <= ' ' }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: ""
        }

        // Only the process named after the package records the old user id and launches
        // InitCoroutine; processes with any other name skip both.
        if (packageName == currentProcessName) {
            AnalyticsSession.oldUserId = oldUserId
            ViewFinder.launch(AppContextHolder.scope, null, InitCoroutine(null), 3)
        }

        // internalSettings is the same object as settings, and it is enabled just before being
        // published to Analytics.
        val internalSettings = settings
        internalSettings.isEnabled = true

        try {
            Analytics.settings = internalSettings
            TaskRunner.getInstance().start()

            // Reads the published settings back, and installs the ConfigHolder tracker only when
            // they report debug.
            val currentSettings = Analytics.settings
            if (currentSettings != null && currentSettings.debug) {
                Analytics.tracker = ConfigHolder(2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Registered before OpenAdManager, so it receives each activity callback first. A
            // failure here is printed and does not stop the ad manager setup below.
            registerActivityLifecycleCallbacks(ActivityLifecycleManager)
            ProcessLifecycleOwner.get().lifecycle.addObserver(ActivityLifecycleManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Strings.resolve("", "")
        val appUtilsContext = applicationContext

        Strings.resolve("", "")
        AppUtils.appContext = appUtilsContext

        // The event logger is set before OpenAdManager starts receiving lifecycle events.
        TestDeviceConfig.callbacks.eventLogger = EventLogWriter.instance
        try {
            registerActivityLifecycleCallbacks(OpenAdManager)
            ProcessLifecycleOwner.get().lifecycle.addObserver(OpenAdManager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val glideHelper = GlideHelper.getInstance()
        val glideContext = applicationContext

        // Runs only while the helper lacks a Glide instance or registry, so a second pass does not
        // register the same components again. The InputStream-to-Drawable decoder and the
        // ImageVideoModel encoder are appended after existing components. The InputStream encoder
        // is prepended, so Glide tries it before encoders already registered for that type.
        if (glideContext != null && (glideHelper.glide == null || glideHelper.registry == null)) {
            glideHelper.glide = Glide.get(glideContext)
            glideHelper.registry = glideHelper.glide.registry
            val res = glideContext.resources
            glideHelper.resources = res

            glideHelper.registry.append(InputStream::class.java,
                Drawable::class.java,
                DrawableDecoder(1)
            )
            glideHelper.registry.append<ImageVideoModel>(
                ImageVideoModel::class.java,
                ModelEncoder()
            )

            val byteBufferDecoder = ByteBufferStreamDecoder(glideHelper.glide.arrayPool)
            glideHelper.registry.prepend(InputStream::class.java, byteBufferDecoder)

            // Built only if not already set: a downsampler made from the registry's header
            // parsers, the screen metrics and Glide's bitmap and array pools, wrapped as a stream
            // bitmap decoder.
            if (glideHelper.resourceDecoder == null) {
                val displayMetrics = res.getDisplayMetrics()
                val factory = ResourceDecoderOptions(
                    glideHelper.registry.imageHeaderParsers,
                    displayMetrics,
                    glideHelper.glide.bitmapPool,
                    glideHelper.glide.arrayPool
                )
                glideHelper.resourceDecoder = StreamDecoder(factory, glideHelper.glide.arrayPool)
            }

            // Also built only once: a byte-buffer GIF decoder, wrapped by a stream GIF decoder
            // that decodes InputStreams through it.
            if (glideHelper.videoDecoder == null) {
                val modelLoaderFactory = StreamModelLoaderFactory(
                    glideContext,
                    glideHelper.registry.imageHeaderParsers,
                    glideHelper.glide.bitmapPool,
                    glideHelper.glide.arrayPool
                )
                glideHelper.videoDecoder = VideoDecoder(
                    glideHelper.registry.imageHeaderParsers,
                    modelLoaderFactory,
                    glideHelper.glide.arrayPool
                )
            }

            val encoderOptions = EncoderOptions(glideHelper.glide.arrayPool)
            GlideFlags.encoderFlag
            // Creates a memory-only Glide option whose default is the BitmapEncoder built above,
            // so requests that do not set the option get that encoder.
            GlideFlags.encoderOption = FlagOption.memory("com.dj.FLAG_OF_ENCODER_OPTION", encoderOptions)
        }

        // Each onCreate creates a fresh callbacks object and an empty stack. onTerminate
        // unregisters this same callbacks object, so replacing it elsewhere would leave the old
        // one registered.
        ActivityTracker.getInstance().callbacks = ActivityTracker.ActivityCallbacks()
        ActivityTracker.activityStack = Stack()
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance().callbacks)

        RecentCache.getInstance().reload()

        LanguageHelper.context = applicationContext

        // Each SKU is added only if absent, so the shared lists get no duplicates even if they
        // were filled earlier. For example, a registry that already holds premium.weekly gains
        // only the other three.
        val inAppSkus: MutableList<String> = mutableListOf(
            "premium.monthly",
            "premium.yearly",
            "premium.weekly",
            "premium.monthly1"
        )
        for (sku in inAppSkus) {
            if (!SkuRegistry.inAppSkus.contains(sku)) {
                SkuRegistry.inAppSkus.add(sku)
            }
        }

        val subsSkus: List<String> = listOf("premium.lifetime", "premium.lifetime1")
        for (sku in subsSkus) {
            if (!SkuRegistry.subsSkus.contains(sku)) {
                SkuRegistry.subsSkus.add(sku)
            }
        }

        // Started last, after every holder above has been set.
        BackgroundService.startIfNotRunning(this)
    }

    /**
     * Unregisters only the ActivityTracker callbacks; the other lifecycle listeners stay
     * registered.
     */
    final override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(ActivityTracker.getInstance().callbacks)
    }

    /**
     * Runs before onCreate, so instance is still null here and only base can be used. The language
     * list comes from the languages key in assets/app_languages.properties. A missing file, a
     * missing key or an empty value leaves languagesConfig empty, and base is then passed to super
     * unchanged.
     */
    public final override fun attachBaseContext(base: Context) {
        var languagesConfig = ""
        try {
            val properties = Properties()
            val inputStream: InputStream = base.assets.open("app_languages.properties")
            properties.load(inputStream)
            languagesConfig = if (properties.containsKey("languages")) {
                properties.getProperty("languages")
            } else {
                ""
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        val result = if (languagesConfig.isNotEmpty()) {
            // Quotes are stripped and each code is trimmed, so the value "en", 'fr' , de becomes
            // en, fr and de.
            val cleaned = languagesConfig.replace("\"", "").replace("'", "")
            val languageCodes = cleaned.split(",")
            val languageState = MultiLanguageUtil.getLanguageState()

            val codes = ArrayList<String>(languageCodes.size)
            for (item in languageCodes) {
                codes.add(item.trim())
            }

            val resolvedLanguages = ArrayList<LanguageEntry>()
            // Codes not found in Languages.allLanguages are logged and dropped, while the rest
            // keep their configured order; a code listed twice is kept twice.
            for (code in codes) {
                val entry = Languages.allLanguages.find {
                    it.code == code
                }
                if (entry == null) {
                    Log.e("MultiLanguageUtil", "code:$code")
                }
                if (entry != null) {
                    resolvedLanguages.add(entry)
                }
            }

            // The shared list is replaced rather than merged, so after each attach it matches the
            // config exactly.
            languageState.languages.clear()
            languageState.languages.addAll(resolvedLanguages)

            // A failed read or a null value counts as having no saved selection.
            val savedSelection = try {
                val sp = base.getSharedPreferences("language_sp", Context.MODE_PRIVATE)
                sp.getString("languageSel", "")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            } ?: ""

            val selection = savedSelection
            // A saved code that findLanguage no longer resolves is cleared both in storage and in
            // the state. An empty code or a resolvable one is copied into the state as it is.
            if (selection != "" && MultiLanguageUtil.findLanguage(selection) == null) {
                Log.w(
                    "MultiLanguageUtil",
                    "\u4e4b\u524d\u9009\u62e9\u7684\u8bed\u8a00\uff1a$selection\u5df2\u7ecf\u88ab\u5220\u9664\uff0c\u6e05\u7a7a\u5904\u7406\uff01"
                )
                LanguageHelper.saveLanguageSelection(base, "")
                MultiLanguageUtil.getLanguageState().selectedCode = ""
            } else {
                MultiLanguageUtil.getLanguageState().selectedCode = selection
            }

            MultiLanguageUtil.getLanguageState().selectedCode == ""

            // The wrapped context is what super.attachBaseContext receives below.
            MultiLanguageUtil.wrapContext(base)
        } else {
            Log.e("MultiLanguageUtil", "\u591a\u8bed\u8a00\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a\uff01")
            base
        }

        super.attachBaseContext(result)
    }

    @Keep
    open fun mzNightModeUseOf(): Int {
        return 0
    }

    companion object {

        /**
         * Set at the start of onCreate, and still null while attachBaseContext runs.
         */
        @JvmField
        var instance: BaseApp? = null

        @JvmField
        var isReady: Boolean = false

        @JvmField
        var openCountLimit: Int = 3

        @JvmField
        var userId: String = ""
    }
}
