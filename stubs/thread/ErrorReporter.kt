// Stand-in for Firebase Common's delegating executor: it hands the failure of a step it ran to the one reporting errors.
package thread

fun interface ErrorReporter {
    fun reportError(error: Throwable)

    class DispatchCallback(@JvmField val errorReporter: ErrorReporter)
}
