package app.analytics

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** Holds the application context for code that has no context of its own; BaseApp.onCreate sets it first. */
object AppContextHolder {

    @JvmField
    var appContext: Context? = null

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun get(): Context {
        return appContext ?: throw IllegalStateException("AppContextHolder.appContext is not set; BaseApp.onCreate sets it")
    }

    @JvmStatic
    fun getContext(): Context = get()

    @JvmStatic
    fun context(): Context = get()

    @JvmStatic
    fun appContext(): Context = get()

    @JvmStatic
    fun getAppContext(): Context = get()

    @JvmStatic
    fun getApplicationContext(): Context = get()

    @JvmStatic
    fun currentContext(): Context = get()

    @JvmStatic
    fun getInstance(): Context = get()

    /** The configured value of [key]; no remote configuration service is present, so it is the key's default. */
    @JvmStatic
    fun getValue(key: ConfigKey): String = key.defaultValue
}
