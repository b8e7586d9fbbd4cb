// Stand-in for Firebase Remote Config's ConfigRealtimeHttpClient (under the R8 name Ui_2).
package com.google.firebase.remoteconfig.internal

import java.net.HttpURLConnection
import java.net.URL

class Ui_2(
    private val projectNumber: String,
    private val namespace: String,
    private val apiKey: String,
    private val packageName: String
) {
    /** The realtime stream URL (getUrl). */
    fun iE_(): URL = URL(
        "https://firebaseremoteconfigrealtime.googleapis.com/v1/projects/" + projectNumber +
            "/namespaces/" + namespace + ":streamFetchInvalidations"
    )

    /** Sets the headers and method of a realtime request (setRequestParams). */
    fun OJ(connection: HttpURLConnection, installationId: String, authToken: String) {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", authToken)
        connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        connection.setRequestProperty("X-Android-Package", packageName)
        connection.setRequestProperty("X-Google-GFE-Can-Retry", "yes")
        connection.setRequestProperty("X-Accept-Response-Streaming", "true")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept", "application/json")
        connection.setRequestProperty("X-Goog-Firebase-Installation-Id", installationId)
    }

    companion object {
        @JvmField
        val O2L = intArrayOf(2, 4, 8, 16, 32, 64, 128, 256)
    }
}
