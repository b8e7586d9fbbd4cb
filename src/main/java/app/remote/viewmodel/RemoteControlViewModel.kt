/*
 * Keeps the remote-control screen's state and two lists of app infos: allAppInfos, the source to
 * search, and availableAppInfos, which addAvailableAppInfo fills. The companion's three finders
 * each scan a snapshot of allAppInfos and return the first entry that passes their matcher. A
 * matcher checks for a decoded substring in the friendly name or for an exact decoded id. Debug
 * messages go both to a lazy logger and to a log writer.
 */
package app.remote.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.connect.DeviceInfo
import app.mvi.BaseViewModel
import contract.Host
import contract.RemoteControlUiAction
import contract.RemoteControlUiEffect
import debug.logLazily
import errors.recordException
import logging.writeLog
import text.Strings
import java.util.concurrent.CopyOnWriteArrayList

class RemoteControlViewModel(savedStateHandle: SavedStateHandle) :
    BaseViewModel<RemoteControlUiAction, Host, RemoteControlUiEffect>() {


    /**
     * The screen starts from Host holding 0.
     */
    override fun createInitialState(): Host {
        return Host(0)
    }

    /**
     * Every action is ignored, so state changes only through direct calls.
     */
    override fun handleAction(action: RemoteControlUiAction) {
    }

    /**
     * Public and mutable, and also filled by addAvailableAppInfo.
     */
    var availableAppInfos: ArrayList<DeviceInfo> = ArrayList()

    /**
     * Returns the same list object, so later additions show through the returned reference.
     */
    fun getAppInfos(): List<DeviceInfo> {
        logDebug(Strings.decode("", "") + availableAppInfos.size)
        return availableAppInfos
    }

    /**
     * Must hold entries before addAvailableAppInfo runs, or all three finders return null.
     */
    internal var allAppInfos: List<DeviceInfo> = emptyList()

    companion object {

        // Any exception during the scan is printed and recorded, and the method then returns null
        // as if nothing matched.
        internal fun findAppInfoByDetails(RemoteControlViewModel: RemoteControlViewModel): DeviceInfo? {
            try {
                logDebug(
                    Strings.decode("", "") + RemoteControlViewModel.allAppInfos
                )
                // Copying into a CopyOnWriteArrayList gives a fixed snapshot, so swapping or
                // changing allAppInfos mid-loop does not affect iteration.
                for (appInfo in CopyOnWriteArrayList(RemoteControlViewModel.allAppInfos)) {
                    if (appInfo.isMatchingAppInfoOrId())
                        return appInfo
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.recordException()
            }
            return null
        }

        internal fun findAppInfoByQuery(RemoteControlViewModel: RemoteControlViewModel): DeviceInfo? {
            try {
                logDebug(
                    Strings.decode("", "") + RemoteControlViewModel.allAppInfos
                )
                for (appInfo in CopyOnWriteArrayList(RemoteControlViewModel.allAppInfos)) {
                    if (appInfo.isMatchingAppInfo())
                        return appInfo
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.recordException()
            }
            return null
        }

        internal fun findAppInfoByName(RemoteControlViewModel: RemoteControlViewModel): DeviceInfo? {
            try {
                logDebug(
                        Strings.decode("", "") + RemoteControlViewModel.allAppInfos
                    )
                for (appInfo in CopyOnWriteArrayList(RemoteControlViewModel.allAppInfos)) {
                    if (appInfo.isMatchingAppName())
                        return appInfo
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.recordException()
            }
            return null
        }

        // The name test ignores case, but the id test must match exactly.
        internal fun DeviceInfo.isMatchingAppName(): Boolean {
            return friendlyName.contains(Strings.decode("", ""), ignoreCase = true) ||
            id == Strings.decode("", "")}

        internal fun DeviceInfo.isMatchingAppInfo(): Boolean {
            return friendlyName.contains(Strings.decode("", ""), ignoreCase = true) ||
            id == Strings.decode("", "")}

        // Same shape as the other matchers, but it accepts either of two ids.
        internal fun DeviceInfo.isMatchingAppInfoOrId(): Boolean {
            return friendlyName.contains(Strings.decode("", ""), ignoreCase = true) ||
            id == Strings.decode("", "") ||
                    id == Strings.decode("", "")}

        // Each message is prefixed for the lazy logger and also written to the log with its own
        // decoded tag.
        fun logDebug(message: String) {
            logLazily { Strings.decode("", "") + message }
            message.writeLog(Strings.decode("", ""))
        }
    }



    var counter = 0
}
