// Stand-in for the Play Install Referrer library (com.android.installreferrer:installreferrer). With no Play
// Store here, startConnection answers FEATURE_NOT_SUPPORTED and the referrer is empty.
package com.android.installreferrer.api

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

class InstallReferrerClient private constructor() {

    fun startConnection(listener: InstallReferrerStateListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED)
        }
    }

    fun endConnection() {}

    val installReferrer: ReferrerDetails
        get() = ReferrerDetails(Bundle().apply { putString("install_referrer", "") })

    class Builder internal constructor(private val context: Context) {
        fun build(): InstallReferrerClient = InstallReferrerClient()
    }

    object InstallReferrerResponse {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val SERVICE_UNAVAILABLE = 1
        const val FEATURE_NOT_SUPPORTED = 2
        const val DEVELOPER_ERROR = 3
        const val PERMISSION_ERROR = 4
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}

class ReferrerDetails(private val bundle: Bundle) {
    val installReferrer: String?
        get() = bundle.getString("install_referrer")
}

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)
    fun onInstallReferrerServiceDisconnected()
}
