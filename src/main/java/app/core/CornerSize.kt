package app.core

/**
 * The common marker of the function interfaces in app.functional (Supplier, Function, BiFunction,
 * ...): a function returning R, as kotlin.Function is for Kotlin's own function types.
 */
interface CornerSize<out R> : kotlin.Function<R>
