/*
 * Builds a GradientDrawable from styled attributes, optionally wraps it in a RippleDrawable, and
 * sets it as the view's background. The init block reads the attributes while enabled is false, so
 * every applyBackground call inside it returns early. It also registers a CornerRefreshTask whose
 * onLayout recomputes the pill radius from the view height and reapplies the drawable. setGradient
 * replaces the colors and reapplies at once.
 */
package app.ui.background

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import app.billing.listener.LayoutHelper
import app.res.Styleables

class ShapeBackground(val view: View, attrs: AttributeSet?) {
    var solidColor = 0

    var colors = IntArray(0)

    var orientation = GradientDrawable.Orientation.LEFT_RIGHT

    var rippleColor = Color.WHITE

    var radius = 0f
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var bottomLeftRadius = 0f
    var bottomRightRadius = 0f
    /**
     * Eight values, an x/y radius pair per corner, reused by every applyShape call.
     */
    val cornerRadii = FloatArray(8)

    var strokeWidth = 0
    var strokeColor = 0

    var pill = false
    var ripple = false
    var rippleBehind = false

    var enabled = true

    val drawable = GradientDrawable()

    fun applyBackground() {
        if (!enabled) {
            return
        }
        // A transparent rippleColor disables the ripple even when ripple is true.
        if (ripple && rippleColor != Color.TRANSPARENT) {
            applyShape()
            // As the mask, only the shape's outline matters, so it is filled white and no content
            // layer is drawn.
            val shapeDrawable = if (rippleBehind) {
                drawable.setColor(Color.WHITE)
                RippleDrawable(ColorStateList.valueOf(rippleColor), null, drawable)
            } else {
                // Here the shape is the visible content layer, and there is no mask.
                RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null)
            }
            view.background = shapeDrawable
        } else {
            applyShape()
            view.background = drawable
        }
    }

    fun applyShape() {
        // A non-empty colors array selects the gradient; otherwise the single solidColor fills the
        // shape.
        val rippleRequired = colors.isNotEmpty()
        if (rippleRequired) {
            drawable.orientation = orientation
            drawable.colors = colors
        } else {
            drawable.setColor(solidColor)
        }
        drawable.setStroke(strokeWidth, strokeColor)
        drawable.shape = GradientDrawable.RECTANGLE
        // A positive uniform radius overrides all per-corner values; for example, radius 8 gives
        // every corner 8 even if topLeftRadius is 20.
        if (radius > 0) {
            drawable.cornerRadius = radius
        } else {
            // Order: top-left, top-right, bottom-right, bottom-left
            cornerRadii[0] = topLeftRadius
            // Each corner writes the same value to its x and y slots, so the order within a pair
            // does not matter.
            cornerRadii[1] = topLeftRadius
            cornerRadii[3] = topRightRadius
            cornerRadii[2] = topRightRadius
            cornerRadii[5] = bottomRightRadius
            cornerRadii[4] = bottomRightRadius
            cornerRadii[7] = bottomLeftRadius
            cornerRadii[6] = bottomLeftRadius
            drawable.cornerRadii = cornerRadii
        }
    }

    fun onLayout() {
        if (pill) {
            // Pill shape: the radius follows the view's current height
            radius = view.height / 2f
            topLeftRadius = 0f
            topRightRadius = 0f
            bottomLeftRadius = 0f
            bottomRightRadius = 0f

            applyBackground()
        } else {
            applyBackground()
        }
    }

    fun setGradient(orientation: GradientDrawable.Orientation, colors: IntArray) {
        this.colors = colors
        this.orientation = orientation
        applyBackground()
    }

    init {
        if (attrs != null) {
            // Keeps the applyBackground calls below as no-ops until every attribute is read.
            enabled = false

            val fv = view.context.obtainStyledAttributes(attrs, Styleables.attrIdsThird)

            solidColor = fv.getColor(1, Color.TRANSPARENT)
            applyBackground()

            val corner = fv.getColor(9, Color.TRANSPARENT)
            val ss = fv.getColor(4, Color.TRANSPARENT)

            if (corner != Color.TRANSPARENT && ss != Color.TRANSPARENT) {
                this.colors = intArrayOf(corner, ss)
            }
            this.rippleColor = fv.getColor(7, Color.WHITE)
            applyBackground()
            // The ripple attribute only takes effect when the ripple color read above is not
            // transparent; rippleBehind depends on ripple in the same way.
            this.ripple = rippleColor != Color.TRANSPARENT && fv.getBoolean(8, false)

            applyBackground()
            this.rippleBehind = ripple && fv.getBoolean(0, false)

            applyBackground()
            // Color.TRANSPARENT is 0, so the default dimension is 0f.
            this.radius = fv.getDimension(6, Color.TRANSPARENT.toFloat())
            this.strokeWidth = fv.getDimensionPixelSize(11, 0)
            applyBackground()

            this.strokeColor = fv.getColor(10, Color.TRANSPARENT)
            applyBackground()

            pill = fv.getBoolean(5, false)
            // Registration happens even when pill is false; onLayout then simply reapplies the
            // drawable.
            if (view !is ExemptView) {
                LayoutHelper.addLayoutTask(view, CornerRefreshTask(view, this))
            }

            this.topLeftRadius = fv.getDimension(12, Color.TRANSPARENT.toFloat())
            this.topRightRadius = fv.getDimension(13, Color.TRANSPARENT.toFloat())
            this.bottomLeftRadius = fv.getDimension(2, Color.TRANSPARENT.toFloat())
            this.bottomRightRadius = fv.getDimension(3, Color.TRANSPARENT.toFloat())

            fv.recycle()

            // Nothing is applied here; the background is first built on the next applyBackground
            // call, for example from onLayout or setGradient.
            enabled = true
        }
    }
}
