/*
 * Runs one of two deferred actions chosen by kind. Kind 0 hands target and code to v1.IkX. Any
 * other kind treats target as a ChannelFragment and switches it between an empty-state card and
 * its item list, reading the fragment's appInfos and binding, so it must run on a thread allowed
 * to change views.
 */
package app.remote.worker

import android.view.View
import app.ui.ChannelFragment
import com.inmobi.media.v1
import smart.tv.remote.control.roku.R

class EmptyStateUpdater : Runnable {

    val kind: Int
    val target: Any?
    val code: Int

    constructor(target: Any?, code: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.code = code
    }

    override fun run() {
        when (kind) {
            0 -> v1.IkX(target as v1, code)
            else -> {
                (target as ChannelFragment).apply {
                    // Nothing happens unless the fragment reports itself active, but when it does,
                    // pendingLoad is set on both paths.
                    if (isActive()) {
                        pendingLoad = true
                        // With no apps loaded, the card replaces the list and shows a permission
                        // message; otherwise the card is hidden and refreshChannels reloads the
                        // list.
                        if (appInfos.size == 0) {
                            hideSearchViews()
                            binding.cardItem.root.visibility = View.VISIBLE
                            binding.itemsList.visibility = View.GONE
                            binding.cardItem.subtitleText.visibility = View.VISIBLE
                            // The label makes this read the runnable's own code rather than any
                            // same-named fragment member; 3 selects addpermissionnew and every
                            // other value falls back to app_permission.
                            if (this@EmptyStateUpdater.code == 3) {
                                binding.cardItem.subtitleText.text = getString(R.string.addpermissionnew)
                            } else {
                                binding.cardItem.subtitleText.text = getString(R.string.app_permission)
                            }
                        } else {
                            binding.cardItem.root.visibility = View.GONE
                            binding.cardItem.subtitleText.visibility = View.GONE
                            refreshChannels()
                        }
                    }
                }
            }
        }
    }
}
