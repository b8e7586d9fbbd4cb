// Stand-in for Firebase Installations' InstallationTokenResult.
package installations

class Host(private val token: String) {
    /** The installation auth token. */
    fun authToken(): String = token
}
