/*
 * Declares a single no-argument callback, onDismiss, for implementers to receive.
 */
package app.util2

interface DismissListener {
    fun onDismiss()
}
