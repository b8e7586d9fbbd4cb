// Stand-in for FirebaseRemoteConfigClientException.
package config

class ConfigException(message: String?, cause: Throwable?) : Exception(message, cause)
