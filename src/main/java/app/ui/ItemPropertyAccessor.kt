package app.ui

import app.geotag.model.CameraUiState
import app.text.Strings

object ItemPropertyAccessor : kotlin.jvm.internal.B_2(
    CameraUiState::class.java, Strings.decode("", ""),
    Strings.decode("", "")
) {
    override fun get(item: Any?): Any? {
        val state = item as CameraUiState
        return state.index
    }
}
