/*
 * Returns a copy of the camera UI state whose count is replaced by length.
 */
package app.matches

import app.geotag.model.CameraUiState

class PrefixSubstringLambda(private val length: Int) : (CameraUiState) -> CameraUiState {
    override operator fun invoke(current: CameraUiState): CameraUiState = current.copy(
        count = length
    )
}
