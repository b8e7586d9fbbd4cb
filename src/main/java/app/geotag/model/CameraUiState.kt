/*
 * Immutable camera UI state holding one photo's tag data, plus a count and an index.
 */
package app.geotag.model

import timestamp.geotag.camera.gpsmapcamera.base.mvi.IUiState

data class CameraUiState(
    val photoInfo: GeoTagData = GeoTagData(),
    val count: Int = 0,
    val index: Int = 0,
) : IUiState
