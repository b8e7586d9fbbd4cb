/*
 * Checked exception type carrying only an optional message.
 */
package app.error

class AppException : Exception {
    constructor(str: String?) : super(str)
}
