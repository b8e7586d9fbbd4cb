package app.functional

import app.core.CornerSize

/**
 * This interface is used to represent _(P) -> R_ method.
 *
 * @param P1 param 1 type.
 * @param R return type.
 */
interface Function<P1, R>: CornerSize<R> {
    operator fun invoke(p: P1): R
}
