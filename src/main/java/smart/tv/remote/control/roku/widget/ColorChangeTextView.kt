package smart.tv.remote.control.roku.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A tab title painted in [changeColor] up to a fraction of its width, so the highlight slides as the pager scrolls. */
class ColorChangeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    enum class Direction { FORWARD, REVERSE }

    var direction = Direction.FORWARD
        private set

    /** Part of the width (0..1) drawn in [changeColor]. */
    var currentOffset = 0f
        private set

    var changeColor: Int = Color.WHITE

    fun setDirection(direction: Direction) {
        this.direction = direction
        invalidate()
    }

    fun setCurrentOffset(offset: Float) {
        currentOffset = offset.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (currentOffset <= 0f) return
        val split = width * currentOffset
        canvas.save()
        if (direction == Direction.FORWARD) {
            canvas.clipRect(0f, 0f, split, height.toFloat())
        } else {
            canvas.clipRect(width - split, 0f, width.toFloat(), height.toFloat())
        }
        // The text again in the highlight colour inside the clip; the view's own colour stays for the next frame.
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        val baseColors = textColors
        paint.color = changeColor
        paint.drawableState = drawableState
        layout?.draw(canvas)
        paint.color = baseColors.getColorForState(drawableState, baseColors.defaultColor)
        canvas.restore()
    }
}
