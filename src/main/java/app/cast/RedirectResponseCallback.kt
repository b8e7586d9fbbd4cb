package app.cast

import app.media3.AppExecutor
import okhttp3.Response as HttpResponse
import okhttp3.Callback as ResponseCallback
import okhttp3.Call
import text.Strings
import app.ui.ViewUpdateRunnable
import java.io.IOException

class RedirectResponseCallback(
    val successHandler: SuccessCallback?,
    val target: NetworkClient
) : ResponseCallback {
    override fun onResponse(call: Call, response: HttpResponse) {
        Strings.decode("", "").e(Strings.decode("", "") + response)
        val res = response.body()?.string().toString()
        Strings.decode("", "").e(Strings.decode("", "") + res)
        if (res.contains(Strings.decode("", ""))) {
            target.postWithDetails()
        } else if (successHandler != null) {
            if (response.code() == 200) {
                AppExecutor.instance.runOnMain(ViewUpdateRunnable(successHandler, 4))
            }
        }
    }

    override fun onFailure(call: Call, e: IOException?) {
        Strings.decode("", "").e(Strings.decode("", "") + e)
    }
}
