package media.remote

import android.view.View

/** Told when the screen pauses and when a view is attached to it. */
interface RemoteListener {
    fun onPause()

    fun onViewAttached(view: View)
}
