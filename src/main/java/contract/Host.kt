package contract

import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiState

/** The state of the remote screen (app.remote.viewmodel.RemoteControlViewModel); [status] 0 is its initial state. */
data class Host(val status: Int) : IUiState
