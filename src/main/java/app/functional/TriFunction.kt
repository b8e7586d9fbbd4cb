package app.functional

import app.core.CornerSize

/**
 * This interface is used to represent _(P1, P2, P3) -> R_ method.
 *
 * @param P1 param 1 type.
 * @param P2 param 2 type.
 * @param P3 param 3 type.
 * @param R return type.
 */
interface TriFunction<P1, P2, P3, R>: CornerSize<R> {
    fun apply(p1: P1, p2: P2, p3: P3): R
}
