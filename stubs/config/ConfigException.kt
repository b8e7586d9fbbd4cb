// Stand-in for FirebaseRemoteConfigClientException, which the registry does not serve. Reached only
// by the R8-merged lambda ads3.CallbackAdapter (realtime connection setup).
package config

class ConfigException(message: String?, cause: Throwable?) : Exception(message, cause)
