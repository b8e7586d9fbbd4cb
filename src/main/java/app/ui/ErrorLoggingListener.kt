/*
 * Ignores command successes, and on failure logs a decoded prefix followed by the error to the
 * analytics logger.
 */
package app.ui

import text.Strings as StringDecoder
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import app.analytics.Analytics

class ErrorLoggingListener : ResponseListener<Any> {
    override fun onSuccess(response: Any?) { }

    override fun onError(error: ServiceCommandError?) {
        Analytics.Logger2.log(StringDecoder.decode("", "") + error)
        "${StringDecoder.decode("", "")}${error}"
    }
}
