package app.functional

import app.core.CornerSize

/**
 * This interface is used to represent _(P1, P2, P3, P4, P5, P6, P7, P8) -> R_ method.
 *
 * @param P1 param 1 type.
 * @param P2 param 2 type.
 * @param P3 param 3 type.
 * @param P4 param 4 type.
 * @param P5 param 5 type.
 * @param P6 param 6 type.
 * @param P7 param 7 type.
 * @param P8 param 8 type.
 * @param R return type.
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R>: CornerSize<R>
