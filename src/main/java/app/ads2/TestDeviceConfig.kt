/*
 * Marks the running device as an ads test device by hashing its Android ID into a request
 * configuration stored under a lock, and forwards log messages and errors to optional listeners in
 * a shared AdCallbacks. init and apply both end in registerTestDevice; apply does nothing while
 * BaseApp.instance is null.
 */
package app.ads2

import android.annotation.SuppressLint
import android.content.Context
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.internal.client.zzej
import com.google.android.gms.ads.internal.client.zzff
import com.google.android.gms.ads.internal.util.client.zzm
import adlog.AdLogConfig
import smart.tv.remote.control.roku.base.BaseApp
import app.ads.core.MainHelper
import v6.AdCallbacks
import java.util.Locale

object TestDeviceConfig {

    val callbacks: AdCallbacks = AdCallbacks(2)

    fun init(theApp: BaseApp) = registerTestDevice(theApp)

    @SuppressLint("HardwareIds")
    fun registerTestDevice(theApp: BaseApp) {
        val deviceId =
            Settings.Secure.getString(theApp.contentResolver, Settings.Secure.ANDROID_ID)
        // MainHelper.md5Hex turns the ANDROID_ID into a string that is uppercased here, and the
        // list carries only this one ID.
        val testDeviceId = MainHelper.md5Hex(deviceId).uppercase(Locale.getDefault())
        val testDeviceIds = listOf(testDeviceId)
        val config = RequestConfiguration.Builder().apply {
            setTestDeviceIds(testDeviceIds)
        }.build()

        // Store the new configuration; push it to the ads client only when the tag settings changed
        val manager = zzej.f()
        synchronized(manager.k) {
            val previous = manager.q
            manager.q = config
            val client = manager.tb
            // With no client yet, the new configuration is only kept in manager.q.
            if (client != null && (previous.IkX != config.IkX || previous.f != config.f)) {
                try {
                    client.zzu(zzff(config))
                } catch (e: RemoteException) {
                    zzm.Ui("Unable to set request configuration parcel.", e)
                }
            }
        }
    }

    fun logAd(context: Context?, msg: String) {
        if (AdLogConfig.isLogEnabled) {
            Log.e("ad_log", msg)
        }
        // The listener runs only for a non-null context, while Log.e depends solely on
        // AdLogConfig.isLogEnabled.
        context?.let { callbacks.logListener?.invoke(context, msg) }
    }

    fun apply() {
        BaseApp.instance?.let { registerTestDevice(it) }
    }

    fun log(context: Context?, msg: String) = logAd(context, msg)

    fun logError(context: Context?, e: Throwable) {
        e.printStackTrace()
        // Unlike logAd, the error listener is invoked even when context is null.
        callbacks.errorListener?.invoke(context, e)
    }
}
