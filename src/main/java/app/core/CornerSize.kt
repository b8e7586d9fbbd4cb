package app.core

/** The common marker of the function interfaces in app.functional: a function returning R. */
interface CornerSize<out R> : kotlin.Function<R>
