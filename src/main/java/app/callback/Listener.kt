/*
 * Callback pair: one dismissal notice and one active-state toggle.
 */
package app.callback

interface Listener {
    fun onDismiss()
    fun setActive(active: Boolean)
}
