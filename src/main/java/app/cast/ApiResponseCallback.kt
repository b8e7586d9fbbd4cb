package app.cast

import handlers.SuccessHandler
import okhttp3.Response as HttpResponse
import okhttp3.Callback as ResponseCallback
import okhttp3.Call
import text.Strings
import java.io.IOException

class ApiResponseCallback(
    successHandler: SuccessHandler?,
    val retryTarget: NetworkClient
) : ResponseCallback {

    val successHandler: SuccessCallback? = successHandler

    override fun onResponse(call: Call, response: HttpResponse) {
        Strings.decode("", "").e(Strings.decode("", ""))

        val res = response.body()?.string().toString()
        Strings.decode("", "").e(Strings.decode("", "") + res)
        if (successHandler != null && response.code() == 200) {
            successHandler.onSuccess(res)
        }
        if (res.contains(Strings.decode("", ""))) {
            retryTarget.postWithDetails()
        }
    }

    override fun onFailure(call: Call, e: IOException?) {
        Strings.decode("", "").e(Strings.decode("", ""))
        Strings.decode("", "").e(Strings.decode("", "") + e)
        if (successHandler != null) {
            successHandler.onFailure()
        }
    }
}
