package app.cast

/** The response callbacks of this package name [handlers.SuccessHandler] so. */
typealias SuccessCallback = handlers.SuccessHandler
