// Stand-in for Firebase Remote Config's ConfigContainer: the activated values' A/B experiments.
package cache

import org.json.JSONArray

class ConfigSnapshot(@JvmField val experiments: JSONArray = JSONArray())
