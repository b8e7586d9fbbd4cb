// Stand-in for Firebase Installations' InstallationTokenResult, which the registry does not serve.
// Reached only by the R8-merged lambda ads3.CallbackAdapter (realtime connection setup).
package installations

class Host(private val token: String) {
    /** The installation auth token. */
    fun authToken(): String = token
}
