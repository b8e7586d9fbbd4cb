// Stand-in for a Flutter plugin's host API (one query call), which the registry does not serve.
// Reached only by the R8-merged lambda app.dispatch3.CallbackDispatcher kind 8.
package host

interface HostApi {
    fun query(argument: String): Any?
}
