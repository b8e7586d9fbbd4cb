/*
 * Mutable record of a visited page whose title, URL and timestamp default to null, an empty string
 * and 0.
 */
package app.browser

data class VisitRecord(var title: String? = null, var url: String = "", val timestamp: Long = 0L)
