package util

import model.Record

/** Loading of a saved remote in the background. */
object RemoteLoader {
    /** Receives the loaded remote, or null when none is saved. */
    interface Callback {
        fun onLoaded(loaded: Record?)
    }
}
