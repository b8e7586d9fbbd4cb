/*
 * Mutable holder of an optional name and path plus a size.
 */
package app.browser

class FileEntry(var name: String? = null, var path: String? = null, var size: Int = 0)
