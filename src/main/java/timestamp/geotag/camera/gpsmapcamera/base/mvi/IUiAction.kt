package timestamp.geotag.camera.gpsmapcamera.base.mvi

/** An action the screen sends to its view model (MVI, app.mvi.BaseViewModel). */
interface IUiAction
