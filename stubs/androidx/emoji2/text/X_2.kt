// Stand-in for emoji2's FontRequestEmojiCompatConfig and its FontRequestMetadataLoader (package-private
// in the library): only the members the app's lambdas call.
package androidx.emoji2.text

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat

class X_2 {

    /** The loader: [IkX] context, [Ui] lock, [q] callback; [Ui] fetches, [f] cleans up, [iE_] loads. */
    class f_2(
        @JvmField val IkX: Context,
        @JvmField val request: FontRequest
    ) {
        @JvmField
        val Ui = Any()

        @JvmField
        var q: EmojiCompat.MetadataRepoLoaderCallback? = null

        @JvmField
        var load: Runnable? = null

        fun Ui(): FontsContractCompat.FontInfo {
            val result = FontsContractCompat.fetchFonts(IkX, null, request)
            if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
            }
            val fonts = result.fonts
            if (fonts == null || fonts.isEmpty()) {
                throw RuntimeException("fetchFonts failed (empty result)")
            }
            return fonts[0]
        }

        fun f() {
            synchronized(Ui) {
                q = null
                load = null
            }
        }

        fun iE_() {
            synchronized(Ui) {
                if (q == null) return
            }
            load?.run()
        }
    }
}
