// Stand-in for Firebase Remote Config's ConfigContainer, which the registry does not serve.
// Reached only by the R8-merged lambda app.async.CallbackDispatcher (activate).
package results

class Result
