// Stand-in for Firebase Common's delegating executor, which the registry does not serve: it hands
// the failure of a step it ran to the one reporting errors. Reached only by the R8-merged lambda
// app.async.DispatchRunnable kind 3.
package thread

fun interface ErrorReporter {
    fun reportError(error: Throwable)

    class DispatchCallback(@JvmField val errorReporter: ErrorReporter)
}
