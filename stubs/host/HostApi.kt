// Stand-in for a Flutter plugin's host API (one query call).
package host

interface HostApi {
    fun query(argument: String): Any?
}
