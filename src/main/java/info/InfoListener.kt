package info

/** Gets the media information a device reported. */
interface InfoListener {
    fun onInfo(value: Any?)
}
