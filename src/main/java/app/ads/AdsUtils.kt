/*
 * Declares a class with no members, constructors or behavior.
 */
package app.ads

class AdsUtils
