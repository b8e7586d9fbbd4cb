package app.functional

import app.core.CornerSize

/**
 * This interface is used to represent _(P1, P2) -> R_ method.
 *
 * @param P1 param 1 type.
 * @param P2 param 2 type.
 * @param R return type.
 */
interface BiFunction<P1, P2, R>: CornerSize<R> {
    fun invoke(p1: P1, p2: P2): R
}
