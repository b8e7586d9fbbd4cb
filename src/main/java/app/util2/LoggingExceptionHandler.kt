/*
 * A coroutine exception handler that logs each uncaught exception through Logger and sends to
 * ErrorReporter every exception that is not a cancellation.
 */
package app.util2

import app.util2.ErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.Logger2 as Logger
import text.Strings
import java.util.concurrent.CancellationException

/**
 * Its key is CoroutineExceptionHandler, so adding it to a context replaces any handler already
 * there.
 */
internal class LoggingExceptionHandler: AbstractCoroutineContextElement(
        CoroutineExceptionHandler
),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.log(LoggingExceptionHandler.ExceptionMessage(exception))

        // Cancellations are expected and are not reported.
        if (exception !is CancellationException) {
            ErrorReporter.report(exception)
        }
    }

    internal class ExceptionMessage internal constructor(private val exception: Throwable): () -> String {
        /**
         * localizedMessage may be null, and it is then appended as the text "null".
         */
        override fun invoke() = Strings.decode("", "") + this.exception.localizedMessage
    }
}
