package handlers

import android.app.Activity

/** Outcome of the Fire TV keyboard's session request: the reply, or that the TV did not answer. */
class KeyboardResponseHandler(val activity: Activity) : SuccessHandler {

    @JvmField
    var lastResponse: String? = null

    @JvmField
    var failed: Boolean = false

    override fun onSuccess(response: String) {
        lastResponse = response
        failed = false
    }

    override fun onFailure() {
        failed = true
    }
}
