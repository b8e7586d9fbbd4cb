/*
 * Property reference that reads or names CameraUiState.count.
 */
package app.ui

import app.geotag.model.CameraUiState
import kotlin.reflect.KProperty1

val ValueFieldRef: KProperty1<CameraUiState, Int> = CameraUiState::count
