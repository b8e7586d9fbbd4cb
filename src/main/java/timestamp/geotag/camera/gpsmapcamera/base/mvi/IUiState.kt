package timestamp.geotag.camera.gpsmapcamera.base.mvi

/** The state a view model holds and the screen draws (MVI, app.mvi.BaseViewModel). */
interface IUiState
