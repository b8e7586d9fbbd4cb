/*
 * Runnable that reapplies a shape background by calling its onLayout.
 */
package app.ui.background

import android.view.View

class CornerRefreshTask(val view: View, val shapeView: ShapeBackground) :
    Runnable {
    override fun run() {
        shapeView.onLayout()
    }
}
