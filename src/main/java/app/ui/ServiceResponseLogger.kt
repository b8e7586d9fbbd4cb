/*
 * Logs the outcome of a Connect SDK command. On failure the error is appended to a log message,
 * and on success a fixed message is logged; the response value itself is never logged.
 */
package app.ui

import app.logging.Logger2 as Logger
import text.Strings
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class ServiceResponseLogger : ResponseListener<Any> {
    override fun onError(e: ServiceCommandError?) {
        Logger.log(Strings.text("", "") + e)
        StringBuilder().append(Strings.text("", "")).append(e)
    }

    override fun onSuccess(response: Any?) {
        Logger.log(Strings.text("", ""))
    }
}
