package info

/** Gets the media information a device reported (app.async.CallbackDispatcher). */
interface InfoListener {
    fun onInfo(value: Any?)
}
