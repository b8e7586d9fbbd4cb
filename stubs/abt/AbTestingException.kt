// Stand-in for Firebase A/B Testing's AbtException.
package abt

class AbTestingException(message: String?) : Exception(message)
