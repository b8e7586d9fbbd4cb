package timestamp.geotag.camera.gpsmapcamera.base.mvi

/** A one-time effect a view model sends to the screen (MVI, app.mvi.BaseViewModel). */
interface IUiEffect
