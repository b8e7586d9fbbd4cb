package app.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(private val offset: Int, context: Context) : LinearSmoothScroller(context) {
    override fun q(view: View, snapPreference: Int): Int {
        return super.q(view, snapPreference) + offset
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return 25.0f / displayMetrics.densityDpi * 5.0f
    }

    override fun hm(): Int = -1
}
