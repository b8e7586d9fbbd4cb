package smart.tv.remote.control.roku.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/** The frame of the mini player at the foot of the cast page, which the user drags up and down inside the page. */
class DragFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var viewHeight = 0
    private var downRawY = 0f
    private var startTranslation = 0f
    private var dragging = false

    fun setViewHeight(height: Int) {
        viewHeight = height
        translationY = clamp(translationY)
    }

    private fun clamp(value: Float): Float {
        val room = (viewHeight - height).coerceAtLeast(0).toFloat()
        return value.coerceIn(-room, 0f)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = ev.rawY
                startTranslation = translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(ev.rawY - downRawY) > touchSlop) {
                dragging = true
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = event.rawY
                startTranslation = translationY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                translationY = clamp(startTranslation + event.rawY - downRawY)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragging
                dragging = false
                if (!wasDragging) performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()
}
