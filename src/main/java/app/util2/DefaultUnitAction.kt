/*
 * A no-argument function that does nothing, usable as a default callback.
 */
package app.util2

internal object DefaultUnitAction : () -> Unit {
    override fun invoke() {
    }
}
