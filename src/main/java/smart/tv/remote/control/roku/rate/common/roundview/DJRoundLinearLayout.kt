package smart.tv.remote.control.roku.rate.common.roundview

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

/** A LinearLayout with fully rounded ends whose fill ([roundDelegate]) may be a gradient. */
class DJRoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val roundDelegate = RoundDelegate(this)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        roundDelegate.applyRadius(h / 2f)
    }

    class RoundDelegate(private val view: LinearLayout) {
        private val drawable = GradientDrawable()

        init {
            view.background = drawable
        }

        fun setGradient(orientation: GradientDrawable.Orientation, colors: IntArray) {
            drawable.orientation = orientation
            drawable.colors = colors
            view.invalidate()
        }

        internal fun applyRadius(radius: Float) {
            drawable.cornerRadius = radius
        }
    }
}
