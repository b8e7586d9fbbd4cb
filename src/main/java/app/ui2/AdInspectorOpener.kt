package app.ui2

import android.os.RemoteException
import app.adsclient.InspectorListener
import app.adsclient.SettingsManagerFactory
import app.dispatch.ConfigHolder
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.internal.client.zzaw
import com.google.android.gms.ads.internal.client.zzay
import com.google.android.gms.ads.internal.client.zzco
import com.google.android.gms.ads.internal.client.zzej
import com.google.android.gms.ads.internal.util.client.zzm
import smart.tv.remote.control.roku.activity.DebugActivity

class AdInspectorOpener(private val debugActivity: DebugActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        val activity = debugActivity
        val closedListener = ConfigHolder(10)
        val manager = zzej.f()

        // The settings manager is created on first use, then asked to open the inspector.
        synchronized(manager.k) {
            if (manager.tb == null) {
                val clientApi: zzaw = zzay.tb.f
                manager.tb = SettingsManagerFactory(clientApi, activity).create(activity, false) as zzco
            }
            manager.X6f = closedListener

            try {
                manager.tb.zzm(InspectorListener())
            } catch (e: RemoteException) {
                zzm.iE_("Unable to open the ad inspector.")
                closedListener.onAdInspectorClosed(AdInspectorError(0, "Ad inspector had an internal error.", ""))
            }
        }
    }
}
