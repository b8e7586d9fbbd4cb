/*
 * A command listener that does nothing on success. On failure it logs a fixed message, and the
 * error object itself is not included.
 */
package app.ui

import app.logging.Logger2 as AppLog
import text.Strings
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class LoggingResponseListener : ResponseListener<Any> {
    override fun onSuccess(obj: Any) {}
    override fun onError(serviceCommandError: ServiceCommandError) {
        AppLog.log(Strings.getString("", ""))
    }
}
