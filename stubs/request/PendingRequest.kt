// Stand-in for Firebase Components' Provider<T> (com.google.firebase.inject.Provider): a value handed out on demand.
package request

fun interface PendingRequest<T> {
    fun get(): T
}
