package app.network

/** The reply of a message channel: the same listener that [RequestBuilder.send] takes. */
typealias Callback = RequestBuilder.ResultListener
