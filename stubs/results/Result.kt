// Stand-in for Firebase Remote Config's ConfigContainer.
package results

class Result
