package app.ui

import app.adapter.ListAdapterState
import app.media3.PlaylistManager
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.StatusSheet

class CastResultCallback(private val fragment: TimedFragment) : ListAdapterState.Callback {


    override fun onSelected(offset: Int, view: StatusSheet?) {

        CastManager.playbackState.active = true

        // Only look up the queued item when a result was delivered
        val mediaItem = if(view != null) PlaylistManager.queue.getOrNull(offset) else null

        fragment.castMedia(mediaItem)
    }
}
