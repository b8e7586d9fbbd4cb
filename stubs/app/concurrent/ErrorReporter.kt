// Stand-in for Firebase Common's delegating scheduled executor (com.google.firebase.concurrent): the step it
// runs settles the future it handed out.
package app.concurrent

interface ErrorReporter {
    interface DispatchCallback

    /** The side of a scheduled future that its step settles. */
    interface Completer {
        fun setResult(value: Any?)
        fun setException(error: Throwable)
    }

    class CallbackImpl(@JvmField val owner: Completer) : DispatchCallback
}
