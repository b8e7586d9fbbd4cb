package app.ui

import android.view.View
import smart.tv.remote.control.roku.cast.CastManager

/**
 * ItemClickListener
 *
 * Hides the host's anchor view and sends a [CastRequest] for [itemId]
 * through [CastManager].
 */
class ItemClickListener(
    /** Fragment that owns the cast control views. */
    val host: PlayerFragment,

    /** The ID passed to [CastManager] together with the request. */
    val itemId: Long
) : View.OnClickListener {

    override fun onClick(view: View) {
        val defaultFlag = PlayerFragment.defaultFlag
        host.animateHide(host.anchorView)

        val castManager = CastManager.instance
        val request = CastRequest()
        castManager.seek(itemId, request)

    }
}
