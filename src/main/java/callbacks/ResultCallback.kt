package callbacks

/** Told on the UI thread whether a background step (e.g. attaching a photo) succeeded. */
typealias ResultCallback = (Boolean) -> Unit
