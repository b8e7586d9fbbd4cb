/*
 * Clears the view model's app info lists. When remove is set, it starts a new device fetch through
 * the connection session. Otherwise, if entries were present, it first runs the outer continuation
 * on the main dispatcher.
 */
package app.remote.viewmodel

import app.connect.ConnectManager
import androidx.fragment.app.g_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import text.Strings

class LaunchAppInfoContinuation(
    private val viewModel: RemoteControlViewModel,
    private val remove: Boolean
) {

    suspend fun run() {
        if (remove) {
            viewModel.allAppInfos = emptyList()
            viewModel.availableAppInfos = arrayListOf()

            viewModel.logDebug(Strings.decode("", ""))
            val manager = ConnectManager.getInstance()
            val callback = g_2(viewModel, 16)
            val client = manager.session
            // Without a client the callback is invoked directly with null
            if (client == null) {
                callback.iE_(null)
            } else {
                client.fetchDevices(callback)
            }
            return
        }

        viewModel.logDebug(Strings.decode("", ""))
        // The check happens before the lists are cleared below, so the outer continuation still
        // sees the current entries.
        if (viewModel.availableAppInfos.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                LaunchAppInfoOuterContinuation(viewModel).run()
            }
        }

        // The lists are cleared only after the main-thread work finishes, so both lists end empty.
        viewModel.allAppInfos = emptyList()
        viewModel.availableAppInfos = arrayListOf()
    }


}
