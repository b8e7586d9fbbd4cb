package app.media3

/** Kind of a DeviceKey (the connection made to one TV); the app connects each TV in one way only. */
enum class CornerSize {
    DEFAULT
}
