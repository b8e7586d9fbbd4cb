/*
 * Draws a circular progress indicator: a background ring, then a progress arc or a pie wedge
 * starting at twelve o'clock, then either a percentage label or an image in the centre. All
 * settings are read once from XML attributes in the constructor. Progress and max can later be set
 * from any thread, because their accessors are synchronized and they redraw through
 * postInvalidate. onDraw reuses one stroke paint for the ring, the arc and the text, so it resets
 * style, width and color before each step.
 */
package com.cytevex.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.dispatch2.FontLoader
import smart.tv.remote.control.roku.R

class RoundProgressBar(
	context: Context,
	attrs: AttributeSet?
) : View(context, attrs, 0) {

	private val strokePaint = Paint()
	private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

	var textFontId: Int = -1
	var circeColor: Int = 0
	var circleProgressColor: Int = 0
	private val textColor: Int
	var textSize: Float = 0f
	var roundWidth: Float = 0f

	private var max: Int = 0
	val textIsDisplayable: Boolean
	private val drawable: Drawable?
	private val textPadding: Int
	val style: Int
	val progressStyle: Int

	@get:Synchronized
	@set:Synchronized
	var progress: Int = 0
		set(progress) {
			// Negative values throw; values above max are clamped, so with max 100 setting 150
			// stores 100.
			require(progress >= 0) { "progress not less than 0" }
			var p = progress
			if (p > max) {
				p = max
			}
			if (p <= max) {
				field = p
				postInvalidate()
			}
		}

	init {
		val mTypedArray: TypedArray =
			context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar)
		circeColor = mTypedArray.getColor(
			R.styleable.RoundProgressBar_circleColor,
			Color.RED
		)
		circleProgressColor = mTypedArray.getColor(
			R.styleable.RoundProgressBar_circleProgressColor,
			Color.GREEN
		)
		textColor = mTypedArray.getColor(
			R.styleable.RoundProgressBar_textColor,
			Color.GREEN
		)

		textSize = mTypedArray.getDimension(
			R.styleable.RoundProgressBar_textSize,
			15f
		)
		textFontId = mTypedArray.getResourceId(R.styleable.RoundProgressBar_textFont, -1)
		roundWidth = mTypedArray.getDimension(
			R.styleable.RoundProgressBar_roundWidth,
			5f
		)
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100)
		textIsDisplayable = mTypedArray.getBoolean(
			R.styleable.RoundProgressBar_textIsDisplayable,
			true
		)
		drawable = mTypedArray.getDrawable(R.styleable.RoundProgressBar_bgImag)

		textPadding =
			mTypedArray.getDimension(R.styleable.RoundProgressBar_textPadding, 10f)
				.toInt()

		style = mTypedArray.getInt(R.styleable.RoundProgressBar_mStyle, 0)

		progressStyle = mTypedArray.getInt(R.styleable.RoundProgressBar_progressStyle, 0)

		mTypedArray.recycle()
	}

	@Synchronized
	fun getMax(): Int {
		return max
	}

	@Synchronized
	fun setMax(max: Int) {
		require(max >= 0) { "max not less than 0" }
		this.max = max
		// Assigning through the setter keeps progress at most max after max is lowered.
		if (progress > max) {
			progress = max
		}
		postInvalidate()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		val centre = width / 2
		// The radius is inset by half the stroke width so the stroke stays inside the view. For
		// example, width 200 and roundWidth 10 give centre 100 and radius 95. Height is never
		// read, so both axes use the width.
		val radius = (centre - roundWidth / 2).toInt()
		strokePaint.color = circeColor
		strokePaint.style = Paint.Style.STROKE
		strokePaint.strokeWidth = roundWidth
		strokePaint.isAntiAlias = true
		canvas.drawCircle(
			centre.toFloat(),
			centre.toFloat(),
			radius.toFloat(),
			strokePaint
		)

		strokePaint.color = circleProgressColor
		if (progressStyle == 1) {
			strokePaint.strokeCap = Paint.Cap.BUTT
		} else {
			strokePaint.strokeCap = Paint.Cap.ROUND
		}
		val mDrawable = this.drawable
		if (style == 0) {
			var oval = RectF(
				(centre - radius).toFloat(), (centre - radius).toFloat(), (centre + radius).toFloat(),
				(centre + radius).toFloat()
			)

			strokePaint.strokeWidth = roundWidth
			strokePaint.style = Paint.Style.STROKE
			//先画笔 方便转角
			if (mDrawable != null) {
				fillPaint.color = circleProgressColor
				fillPaint.style = Paint.Style.FILL
				// With an image, a filled dot the size of the stroke is drawn at the top of the
				// ring, where the arc begins.
				canvas.drawCircle(
					centre.toFloat(), (centre - radius).toFloat(), roundWidth / 2, fillPaint
				)
			}

			// The sweep uses integer math: progress 25 of max 100 gives 90 degrees. Max 0 draws no
			// arc.
			canvas.drawArc(oval, -90f, (if (max > 0) 360 * progress / max else 0).toFloat(), false, strokePaint)
		} else if (style == 1) {
			var oval = RectF(
				(centre - centre).toFloat(), (centre - centre).toFloat(), (centre + centre).toFloat(),
				(centre + centre).toFloat()
			)
			strokePaint.style = Paint.Style.FILL
			strokePaint.strokeWidth = roundWidth
			// Progress is never above max, so a non-zero progress also means max is positive and
			// the division is defined.
			if (progress != 0) {
				canvas.drawArc(
					oval, -90f, (360 * progress / max).toFloat(), true, strokePaint
				)
			}
		}

		if (textIsDisplayable) {
			strokePaint.style = Paint.Style.FILL
			strokePaint.strokeWidth = 0f
			strokePaint.color = textColor
			strokePaint.textSize = textSize
			strokePaint.typeface = (Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL))
			if (textFontId > 0) {
				strokePaint.typeface = FontLoader.load(textFontId, context)
			}
			// The percentage is truncated, so 2 of 3 shows 66. When max is 0, the float 0/0 is
			// NaN, which converts to 0.
			val percent = (progress.toFloat() / max.toFloat() * 100).toInt()
			val text = "$percent%"
			val textWidth = strokePaint.measureText(text)
			// A background image, when present, replaces the text label.
			if (mDrawable != null) {
				// A square inscribed in the circle has a half side of radius divided by sqrt 2.
				// For radius 95 that is 67, and textPadding then shrinks each side. Left is reused
				// as top because the centre is (centre, centre).
				val width = (radius / 1.414f).toInt()
				val left = centre - width + textPadding
				val right = centre + width - textPadding
				mDrawable.setBounds(left, left, right, right)
				mDrawable.draw(canvas)
			} else {
				canvas.drawText(
					text,
					centre - textWidth / 2,
					centre + (textSize * 2) / 5, strokePaint
				)
			}
		}
	}
}
