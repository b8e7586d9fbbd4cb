/*
 * Turns an okhttp result for NetworkClient into a notification posted to AppExecutor.main, calling
 * client.fail() directly on the callback thread for every outcome except the status marker and a
 * stored value. A body matching NetworkClient.statusMarker dispatches mode 0 without failing,
 * while a JSON body with a non-empty value is stored in NetworkClient.responseValue and dispatches
 * mode 2. Transport errors, empty bodies and empty values notify and then fail, and a body that is
 * not JSON fails with no notification.
 */
package app.cast

import android.text.TextUtils
import app.ui.DispatchRunnable as NotifyTask
import app.media3.AppExecutor
import okhttp3.Call as HttpCall
import org.json.JSONException
import org.json.JSONObject
import text.Strings
import util.StringUtils
import okhttp3.Callback as HttpCallback
import okhttp3.Response as HttpResponse
import java.io.IOException

/**
 * Zpracovává odpovědi a chyby HTTP požadavků a předává výsledek klientovi.
 */
class HttpResponseHandler(val client: NetworkClient) : HttpCallback {

    /**
     * Volá se, když HTTP požadavek selže.
     *
     * @param call Provedený požadavek.
     * @param e Výjimka, která způsobila chybu.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        Strings.decode("", "")
        Strings.decode("", "")
        val message = Strings.decode("", "") + e
        Strings.decode("", "")
        AppExecutor.main.execute(ListenerNotifier2(client, 1))
        client.fail()
    }

    /**
     * Volá se po obdržení HTTP odpovědi.
     *
     * @param call Provedený požadavek.
     * @param response Odpověď na požadavek.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse
    ) {
        Strings.decode("", "")
        // A null body turns into the text "null", which is not empty, so it reaches JSON parsing,
        // throws there and ends in client.fail().
        var res = response.body()?.string().toString()
        Strings.decode("", "")
        val message = Strings.decode("", "") + res
        Strings.decode("", "")

        // Checked before parsing, so a marker reply counts as handled even when it is not JSON.
        if (StringUtils.matches(res, NetworkClient.statusMarker, false)) {
            AppExecutor.main.execute(DispatchTask(client, 0))
            return
        }

        if (!TextUtils.isEmpty(res)) {
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject(res)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            if (jsonObject == null) {
                client.fail()
                return
            }

            // optString returns an empty string for a missing key, and this shared static value is
            // overwritten on every JSON reply, including failing ones.
            NetworkClient.responseValue = jsonObject.optString(Strings.decode("", ""))

            if (TextUtils.isEmpty(NetworkClient.responseValue)) {
                Strings.decode("", "")
                val emptyMessage = Strings.decode("", "") + res
                Strings.decode("", "")
                AppExecutor.main.execute(ListenerNotifier(client, 1))
                client.fail()
                return
            }
            // Reached only when a non-empty value has been stored.
            AppExecutor.main.execute(NotifyTask(client, 2))
        } else {
            AppExecutor.main.execute(CallbackRunnable(client, 1))
            client.fail()
        }
    }
}
