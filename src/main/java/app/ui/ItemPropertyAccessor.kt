/*
 * Property reference whose get casts the item to CameraUiState and returns its index field.
 */
package app.ui

import app.geotag.model.CameraUiState
import text.Strings

object ItemPropertyAccessor : kotlin.jvm.internal.PropertyReference1Impl(
    CameraUiState::class.java, Strings.decode("", ""),
    Strings.decode("", ""), 0
) {
    override fun get(item: Any?): Any? {
        val state = item as CameraUiState
        return state.index
    }
}
