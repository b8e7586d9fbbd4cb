/*
 * When the tutorial dialog reports completion, hides the owning fragment's toolbar with GONE, so
 * it no longer takes layout space.
 */
package app.ui

import android.view.View
import app.media3.TutorialDialog

class HideViewListener(
    private val owner: BrowserTabsFragment
) : TutorialDialog.CompletionListener {
    override fun onComplete() {
        val panel = owner.binding
        panel.toolbar.visibility = View.GONE
    }
}
