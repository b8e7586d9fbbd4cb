package app.analytics2

import android.graphics.Bitmap
import android.graphics.Matrix

/** Resizing and cropping of downloaded ad images. */
object BitmapUtils {

    @JvmStatic
    fun scale(bitmap: Bitmap, scaleX: Float, scaleY: Float): Bitmap? {
        return try {
            val matrix = Matrix()
            matrix.postScale(scaleX, scaleY)
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: Exception) {
            null
        }
    }

    /** The centre of [bitmap], cut to a height of at most 0.8 of its width; null when it cannot be made. */
    @JvmStatic
    fun crop(bitmap: Bitmap): Bitmap? {
        return try {
            val height = minOf(bitmap.height, (bitmap.width * 0.8f).toInt())
            Bitmap.createBitmap(bitmap, 0, (bitmap.height - height) / 2, bitmap.width, height)
        } catch (e: Exception) {
            null
        }
    }
}
