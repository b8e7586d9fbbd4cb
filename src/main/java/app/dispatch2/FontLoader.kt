package app.dispatch2

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource (res/font) for the custom remote widgets; null when it cannot be loaded. */
object FontLoader {

    @JvmStatic
    fun getFont(fontRes: Int, context: Context): Typeface? = try {
        ResourcesCompat.getFont(context, fontRes)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun load(fontRes: Int, context: Context): Typeface? = getFont(fontRes, context)
}
