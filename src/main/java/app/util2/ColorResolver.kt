package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.ContextCompat
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/** Bitmap and colour helpers of the remote widgets (key images, disabled/tinted look, hit distance). */
object ColorResolver {

    /** Alpha applied to a key that is disabled or tinted (about 40 %). */
    private const val DIM_ALPHA = 102

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): android.graphics.drawable.Drawable? = ContextCompat.getDrawable(context, resId)

    /** Decodes a bitmap resource; vector and other drawables are drawn into a new bitmap. */
    @JvmStatic
    fun loadBitmap(resId: Int, context: Context): Bitmap? {
        BitmapFactory.decodeResource(context.resources, resId)?.let { return it }
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        val width = max(1, drawable.intrinsicWidth)
        val height = max(1, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun loadScaledBitmap(context: Context, resId: Int, size: Float): Bitmap? {
        val bitmap = loadBitmap(resId, context) ?: return null
        val side = max(1, size.roundToInt())
        return Bitmap.createScaledBitmap(bitmap, side, side, true)
    }

    @JvmStatic
    fun copyBitmap(bitmap: Bitmap?): Bitmap? = bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)

    @JvmStatic
    fun toDisabledBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.alpha = DIM_ALPHA
        Canvas(out).drawBitmap(bitmap, 0f, 0f, paint)
        return out
    }

    @JvmStatic
    fun tintBitmap(bitmap: Bitmap?): Bitmap? = toDisabledBitmap(bitmap)

    @JvmStatic
    fun toDisabledColor(color: Int): Int =
        Color.argb(Color.alpha(color) * DIM_ALPHA / 255, Color.red(color), Color.green(color), Color.blue(color))

    @JvmStatic
    fun tintColor(color: Int): Int = toDisabledColor(color)

    @JvmStatic
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double =
        hypot((x2 - x1).toDouble(), (y2 - y1).toDouble())
}
