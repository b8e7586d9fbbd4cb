/*
 * On click, advances the cast manager's buffer and then refreshes the owner's status icon so the
 * icon reflects that change.
 */
package app.media3

import android.view.View
import app.util2.ClickListener
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.StatusSheet

class StopClickListener(val owner: StatusSheet) : ClickListener() {
    override fun onClick(v: View) {
        CastManager.advanceBuffer()
        this.owner.updateStatusIcon()
    }
}
