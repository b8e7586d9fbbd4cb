package errors

import app.util2.ErrorReporter

/** Reports this caught failure (app.util2.ErrorReporter). */
fun Throwable.recordException() = ErrorReporter.report(this)
