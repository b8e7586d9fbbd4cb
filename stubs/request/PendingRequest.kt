// Stand-in for Firebase Components' Provider<T> (com.google.firebase.inject.Provider), which the
// registry does not serve: a value handed out on demand. Used by the Firebase internals that the
// first commit holds (app.registry.ServiceHolder, app.async.DispatchRunnable kind 1).
package request

fun interface PendingRequest<T> {
    fun get(): T
}
