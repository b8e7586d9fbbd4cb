package app.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that adds a fixed offset to the computed horizontal scroll distance and scrolls
 * at a fixed, slower rate.
 */
class CenterSmoothScroller(private val offset: Int, context: Context) : LinearSmoothScroller(context) {
    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
        return super.calculateDxToMakeVisible(view, snapPreference) + offset
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Time per pixel works out to 125 divided by densityDpi, so at 480 dpi each pixel takes
        // about 0.26 ms.
        return 25.0f / displayMetrics.densityDpi * 5.0f
    }

    /**
     * -1 is LinearSmoothScroller's SNAP_TO_START, which aligns the target's start edge before the
     * offset is added.
     */
    override fun getHorizontalSnapPreference(): Int = -1
}
