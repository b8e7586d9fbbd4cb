package contract

import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiAction

/** An action the remote screen sends to its view model (app.remote.viewmodel.RemoteControlViewModel). */
interface RemoteControlUiAction : IUiAction
