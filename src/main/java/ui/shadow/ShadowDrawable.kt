/*
 * Paints a rounded-rectangle shadow: a vertical two-color gradient round rect, masked and then
 * covered by a smaller inset round rect in a solid fill color. The colors, corner radius and inset
 * live in a ShadowState that is shared as the ConstantState and written only through updateParams,
 * which also invalidates. onBoundsChange copies the drawable's bounds into a field that draw
 * reads. mutate swaps in a private state copy so later updates stop reaching drawables that share
 * the old one. ShadowDrawables builds instances from dimension and color resources and can wrap
 * them in a RippleDrawable.
 */
package ui.shadow

import text.Strings
import smart.tv.remote.control.roku.R

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * The state argument is stored in init; a null state makes draw paint nothing and getConstantState
 * return null.
 */
class ShadowDrawable(state: ShadowState?) : Drawable() {
	/**
	 * The state instance of the Drawable.
	 */
	private var state: ShadowState? = null
	private var mutated = false

	/**
	 * Reusable paint for all fill paints.
	 */
	private val fillPaint = Paint()

	/**
	 * Reusable paint for the inner fill.
	 */
	private val strokePaint = Paint()

	/**
	 * Rectangle for all measurements.
	 */
	private val bounds = RectF()

	/**
	 * Rectangle for gradient support.
	 */
	private val gradientRect: RectF

	/**
	 * Rectangle for clip support.
	 */
	private val clipRect: RectF

	/**
	 * Transfer mode for clip support.
	 */
	private val dstInMode: PorterDuffXfermode

	/**
	 * Holds every drawing parameter; one instance may be shared by several drawables until one of
	 * them calls mutate.
	 */
	class ShadowState() : ConstantState() {
		var inset = 0f
		var cornerRadius = 0f
		var startColor = Color.TRANSPARENT
		var endColor = Color.TRANSPARENT
		var fillColor = Color.TRANSPARENT

		// Creates an empty state; the argument is not used.
		constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

		/**
		 * The new drawable shares this same state object rather than a copy, so the values
		 * updateParams writes back are the ones already stored.
		 */
		override fun newDrawable(): Drawable {
			val result = ShadowDrawable(this)
			result.updateParams(startColor, endColor, cornerRadius, inset, fillColor)
			return result
		}

		override fun getChangingConfigurations(): Int {
			return 0
		}
	}

	object ShadowDrawables {
		/**
		 * getDimension returns pixels for the current display metrics, so the radius and inset
		 * reach draw already scaled.
		 */
		fun createFromResources(
				context: Context,
				cornerRadiusId: Int,
				insetId: Int,
				startColorId: Int,
				endColorId: Int,
				fillColorId: Int
		): ShadowDrawable {
			val resources = context.resources
			val result = ShadowDrawable(ShadowState())
			val cornerRadius = resources.getDimension(cornerRadiusId)
			val inset = resources.getDimension(insetId)
			val startColor = resources.getColor(startColorId)
			val endColor = resources.getColor(endColorId)
			val fillColor = resources.getColor(fillColorId)
			result.updateParams(startColor, endColor, cornerRadius, inset, fillColor)
			return result
		}

		/**
		 * Pressed, focused and activated all map to the same ripple color; with no mask the ripple
		 * is bounded by the shadow content.
		 */
		fun wrapWithRipple(context: Context, drawable: ShadowDrawable?): RippleDrawable {
			Strings.decode("", "")
			val pressedDrawableStates = arrayOf(
					intArrayOf(android.R.attr.state_pressed),
					intArrayOf(android.R.attr.state_focused),
					intArrayOf(android.R.attr.state_activated))
			context.getColor(R.color.colorRipplePressed)
			val rippleColor = context.getColor(R.color.colorPrimary)
			val pressedColors = intArrayOf(
					rippleColor,
					rippleColor,
					rippleColor)
			return RippleDrawable(ColorStateList(pressedDrawableStates, pressedColors), drawable, null)
		}

		fun createDefault(context: Context): ShadowDrawable {
			return createFromResources(
					context,
					R.dimen.shadowDefaultCornerRadius,
					R.dimen.shadowDefaultInset,
					R.color.colorShadowDefaultStart,
					R.color.colorShadowDefaultEnd,
					R.color.colorShadowDefaultFill)
		}

		fun createSmallRipple(context: Context): RippleDrawable {
			return wrapWithRipple(
					context,
					createFromResources(
							context,
							R.dimen.shadowSmallCornerRadius,
							R.dimen.shadowSmallInset,
							R.color.colorShadowDefaultStart,
							R.color.colorShadowDefaultEnd,
							R.color.colorShadowDefaultFill))
		}

		fun createDefaultRipple(context: Context): RippleDrawable {
			return wrapWithRipple(context, createDefault(context))
		}
	}

	/**
	 * The area outside the rounded corners stays transparent, so the drawable is never opaque.
	 */
	override fun getOpacity(): Int {
		return PixelFormat.TRANSLUCENT
	}

	@Throws(IOException::class, XmlPullParserException::class)
	override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet) {
		Strings.decode("", "")
		Strings.decode("", "")
		Strings.decode("", "")
		super.inflate(r, parser, attrs)
	}

	override fun mutate(): Drawable {
		// A new empty state is installed before updateParams runs, so the copied values land in
		// the private state and not the shared one; the mutated flag makes later calls return
		// immediately.
		if (!mutated && super.mutate() === this) {
			val old = state!!
			state = ShadowState(0)
			updateParams(old.startColor, old.endColor, old.cornerRadius, old.inset, old.fillColor)
			mutated = true
		}
		return this
	}

	override fun getConstantState(): ConstantState? {
		super.getConstantState()
		return state
	}

	/**
	 * Only records the rectangle; draw reads it on the next pass.
	 */
	override fun onBoundsChange(rect: Rect) {
		super.onBoundsChange(rect)
		bounds.set(rect)
	}

	override fun setAlpha(alpha: Int) { // Not applicable.
		invalidateSelf()
	}

	override fun setColorFilter(cf: ColorFilter?) { // Not applicable.
		invalidateSelf()
	}

	fun updateParams(
			startColor: Int,
			endColor: Int,
			cornerRadius: Float,
			inset: Float,
			fillColor: Int
	) {
		state?.cornerRadius = cornerRadius
		state?.inset = inset
		state?.startColor = startColor
		state?.endColor = endColor
		state?.fillColor = fillColor
		invalidateSelf()
	}

	override fun draw(canvas: Canvas) {
		if (state != null) {
			val paint = fillPaint
			paint.reset()
			paint.style = Paint.Style.FILL
			// The gradient spans canvas y from 0 to bounds.bottom and is clamped beyond those
			// ends.
			paint.shader = LinearGradient(
					0F,
					0F,
					0F,
					bounds.bottom,
					state!!.startColor,
					state!!.endColor,
					Shader.TileMode.CLAMP)
			// The offscreen layer lets the DST_IN pass below erase pixels without touching what is
			// already on the canvas.
			val count = canvas.saveLayer(bounds, paint)

			gradientRect.set(bounds)
			gradientRect.left += state!!.inset
			gradientRect.top += state!!.inset
			gradientRect.right -= state!!.inset
			gradientRect.bottom -= state!!.inset
			// The outer radius is cornerRadius plus inset so its curve stays concentric with the
			// inner one: radius 8 and inset 4 give an outer radius of 12.
			canvas.drawRoundRect(
					bounds,
					state!!.cornerRadius + state!!.inset,
					state!!.cornerRadius + state!!.inset,
					paint)
			paint.shader = null

			// Clear everything outside of the inner rounded rect.
			paint.xfermode = dstInMode
			// The inner rect shrinks bounds by inset on every side: bounds 0,0,100,50 with inset 4
			// give 4,4,96,46.
			clipRect.set(bounds)
			clipRect.left += state!!.inset
			clipRect.top += state!!.inset
			clipRect.right -= state!!.inset
			clipRect.bottom -= state!!.inset
			paint.color = state!!.fillColor
			// Under DST_IN, layer pixels survive only where this shape is drawn, multiplied by the
			// fill color's alpha.
			canvas.drawRoundRect(clipRect, state!!.cornerRadius, state!!.cornerRadius, paint)
			canvas.restoreToCount(count)
			// The xfermode is cleared before the fill is drawn onto the real canvas so that the
			// final fill is drawn in the normal mode.
			paint.xfermode = null
			strokePaint.reset()
			strokePaint.color = state!!.fillColor
			canvas.drawRoundRect(clipRect, state!!.cornerRadius, state!!.cornerRadius, strokePaint)
		}
	}

	companion object {
		const val ZERO = 0
	}

	/**
	 * bounds is still empty here, so both helper rects start empty; clipRect is recomputed on
	 * every draw.
	 */
	init {
		fillPaint.isAntiAlias = true
		fillPaint.isDither = true
		strokePaint.isAntiAlias = true
		strokePaint.isDither = true
		gradientRect = RectF(bounds)
		clipRect = RectF(bounds)
		dstInMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
		this.state = state
		if (state != null) {
			Strings.decode("", "")
		}
	}
}
