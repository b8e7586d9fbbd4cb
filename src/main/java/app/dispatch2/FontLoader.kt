package app.dispatch2

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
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

    @JvmField
    val typedValueCache = ThreadLocal<TypedValue>()

    /** Colour resources, read for a theme (or none) as ResourcesCompat reads them on every API level. */
    object ColorResolver {
        @JvmStatic
        fun resolveColor(res: Resources, id: Int, theme: Resources.Theme?): Int = ResourcesCompat.getColor(res, id, theme)
    }
}
