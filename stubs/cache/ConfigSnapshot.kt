// Stand-in for Firebase Remote Config's ConfigContainer, which the registry does not serve: the
// activated values' A/B experiments. Reached only by the R8-merged lambdas of
// app.dispatch.ListenerAdapter (FirebaseRemoteConfig.activate and the fetch continuation).
package cache

import org.json.JSONArray

class ConfigSnapshot(@JvmField val experiments: JSONArray = JSONArray())
