/*
 * Logs each uncaught exception with its thread name, id and full stack trace, then hands it to the
 * previously installed handler when there is one, so that handler still sees the crash.
 */
package app.logging2

import app.logging2.Logger2
import java.io.PrintWriter
import java.io.StringWriter

class CrashHandler(
    val defaultHandler: Thread.UncaughtExceptionHandler?
) : CrashHandlerBase() {

    override fun uncaughtException(t: Thread, e: Throwable) {

        val threadName = t.name
        val threadId = t.id
        val writer = StringWriter()
        e.printStackTrace(PrintWriter(writer))
        val stackTrace = writer.toString()
        // For example "Thread:main_2==>java.lang.IllegalStateException..." followed by the rest of
        // the trace.
        val message = "Thread:" + threadName + "_" + threadId + "==>" + stackTrace
        Logger2.logError(message, Logger2.currentTag(), "activity")

        defaultHandler?.let {
            app.logging2.Logger2.logLineFallback("Custom exceptionHandler，oldHandler")
            it.uncaughtException(t, e)
        }
    }
}
