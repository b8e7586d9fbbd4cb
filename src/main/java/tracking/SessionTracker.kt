package tracking

import app.media3.ProgressListener

/** The listeners of the TV's volume, given the level (0 to 1) whenever the TV reports a change. */
class SessionTracker {
    @JvmField
    val listeners = ArrayList<ProgressListener>()
}
