/*
 * Clears the fragment's pending-refresh flag, then posts an empty-state update for the given
 * position to the UI thread if the fragment still has an activity.
 */
package app.ui

import app.remote.worker.EmptyStateUpdater

class RunOnUiRunnable(private val owner: ChannelFragment, private val position: Int) : Runnable {
    override fun run() {
        owner.pendingRefresh = false
        val activity = owner.activity
        if (activity != null) {
            activity.runOnUiThread(EmptyStateUpdater(owner, position, 1))
        }
    }
}
