package app.functional

import app.core.CornerSize

/**
 * This interface is used to represent "plain" methods without declared parameters: _() -> R_.
 *
 * @param R generic return type.
 */
interface Supplier<R>: CornerSize<R> {
    fun invoke(): R
}
