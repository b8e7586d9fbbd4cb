/*
 * Stores a fetched app info list on the view model only if it has entries and nothing is stored
 * yet. It then runs AddAvailableAppInfoCoroutine on the IO dispatcher and logs the stored list.
 */
package app.remote.viewmodel

import app.connect.DeviceInfo as AppInfo
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import text.Strings

class SetAppInfoListContinuation(
    private val list: List<AppInfo>?,
    private val viewModel: RemoteControlViewModel
) {

    suspend fun run() {
        if (list.isNullOrEmpty()) return


        // A list that is already stored is kept, so newer lists are ignored until it is cleared.
        if (viewModel.allAppInfos.isNotEmpty()) return


        if(list.isEmpty()) return

        Strings.decode("", "")


        viewModel.allAppInfos = list
        withContext(Dispatchers.IO) {
            AddAvailableAppInfoCoroutine(null,viewModel,true).run()
        }

        viewModel.logDebug(Strings.decode("", "") + viewModel.allAppInfos)
    }


}
