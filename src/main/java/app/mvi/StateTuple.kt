package app.mvi

/**
 * Wraps a single observed value so that equal values can be skipped.
 */
data class StateTuple1<A>(val a: A)
