package work

/** Reporting of failures of work run through an [ExecutorHolder]. */
object ErrorReporter {
    fun interface ErrorReporterHandler {
        fun onError(e: Exception)
    }
}
