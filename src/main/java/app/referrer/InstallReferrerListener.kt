package app.referrer

import android.content.Context
import android.os.Bundle
import android.util.Log
import Iye.iE__2
import vLV.IkX_2
import vLV.f_2

class InstallReferrerListener(
    client: IkX_2,
    private val context: Context,
) : f_2 {
    private val client: iE__2 = client

    override fun IkX(responseCode: Int) {
        if (responseCode == 0) {
            try {
                val result = (client.Ui().f as Bundle).getString("install_referrer") ?: ""
                ReferrerStore.storeReferrer(context, result)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Close the referrer client connection
        val impl = client as IkX_2
        impl.f = 3
        if (impl.k != null) {
            Log.isLoggable("InstallReferrerClient", 2)
            impl.iE_.unbindService(impl.k)
            impl.k = null
        }
        impl.Ui = null
    }

    override fun f() {
        // No action required on disconnect
    }
}
