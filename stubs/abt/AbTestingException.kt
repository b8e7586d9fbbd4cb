// Stand-in for Firebase A/B Testing's AbtException, which the registry does not serve. Reached only
// by the R8-merged lambda app.dispatch.ListenerAdapter (FirebaseRemoteConfig.activate's continuation).
package abt

class AbTestingException(message: String?) : Exception(message)
