package contract

import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiEffect

/** One-time effects of the remote screen's view model. */
sealed interface RemoteControlUiEffect : IUiEffect {

    /** The TV's shortcut apps were picked from its app list: the remote shows their keys. */
    object AvailableAppsLoaded : RemoteControlUiEffect

    /** The shortcut apps shown so far are dropped, before the TV's app list is read again. */
    object Done : RemoteControlUiEffect
}
