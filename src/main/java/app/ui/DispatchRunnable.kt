/*
 * Picks an action by kind and casts target to the type that action needs. A target of the wrong
 * type for its kind throws ClassCastException inside run.
 */
package app.ui

import app.cast.NetworkClient
import app.connect.ConnectManager
import app.logging.Logger2 as Logger
import text.Strings

class DispatchRunnable(
    private val target: Any, // PlayerFragment, ConnectManager or NetworkClient
    private val kind: Int    // 0 = updateCastFrame, 1 = reset, else = dispatchMessage
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as PlayerFragment
                val b = fragment.binding as app.binding.PlayerControlsBinding
                // The info panel's width is set to match the cast frame; with no info panel,
                // nothing changes.
                val lp = b.infoPanel?.layoutParams
                if (lp != null) lp.width = b.castFrame.width
            }
            1 -> {
                val manager = target as ConnectManager
                Logger.debug(Strings.text("", "") + (manager.session == null))
                // The session is reset and then cleared, so a second run finds null and does
                // nothing.
                manager.session?.let {
                    it.reset()
                    manager.session = null
                }
            }
            else -> {
                val connection = target as NetworkClient
                // Each non-null listener receives the shared sessionId as a line; a null list or
                // null entries are skipped.
                connection.listeners?.forEach { listener ->
                    listener?.writeLine(NetworkClient.sessionId)
                }
            }
        }
    }
}
