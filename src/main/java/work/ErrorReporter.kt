package work

/** Reporting of failures of work run through an [ExecutorHolder]. */
object ErrorReporter {
    /** Receives the exception that a guarded runnable threw. */
    fun interface ErrorReporterHandler {
        fun onError(e: Exception)
    }
}
