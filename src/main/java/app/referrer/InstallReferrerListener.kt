/*
 * Receives the install referrer setup result, hands the referrer string to ReferrerStore on
 * success, and closes the client connection in every case.
 */
package app.referrer

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

class InstallReferrerListener(
    client: InstallReferrerClient,
    private val context: Context,
) : InstallReferrerStateListener {
    private val client: InstallReferrerClient = client

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Zero is the library's OK response code; any other code skips reading the referrer and
        // goes straight to closing.
        if (responseCode == 0) {
            try {
                // A null referrer becomes empty, which ReferrerStore records as error.
                val result = client.installReferrer.installReferrer ?: ""
                ReferrerStore.storeReferrer(context, result)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Close the referrer client connection
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {
        // No action required on disconnect
    }
}
