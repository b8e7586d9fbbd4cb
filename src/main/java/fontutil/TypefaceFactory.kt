package fontutil

import android.content.Context
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat

/** Builds the typeface of fetched fonts (androidx.activity.OJ_2 kind 2), on TypefaceCompat. */
object TypefaceFactory {
    object impl {
        fun create(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
            TypefaceCompat.createFromFontInfo(context, null, fonts, style)
    }
}
