package app.ui

import app.util2.ErrorReporter

/** Reports the caught failure [error] (app.util2.ErrorReporter). */
fun crashMessage(error: Throwable) = ErrorReporter.report(error)
