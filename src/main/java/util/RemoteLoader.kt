package util

import model.Record

/** Loading of a saved remote in the background. */
object RemoteLoader {
    interface Callback {
        fun onLoaded(loaded: Record?)
    }
}
