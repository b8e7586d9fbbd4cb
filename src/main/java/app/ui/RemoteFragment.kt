package app.ui

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Remote page of a Wi-Fi TV. Written from the hub that reaches it (app.ui.listener.ActionClickListener
 * kind 5): showing or hiding its controls.
 */
open class RemoteFragment : Fragment() {

    @JvmField
    var controlsVisible: Boolean = true

    open fun setControlsVisible(visible: Boolean) {
        controlsVisible = visible
        view?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
