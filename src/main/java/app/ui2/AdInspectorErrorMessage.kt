/*
 * Produces, on each call, a decoded prefix followed by the AdInspectorError's toString text.
 */
package app.ui2

import com.google.android.gms.ads.AdInspectorError
import text.Strings as StringDecoder

class AdInspectorErrorMessage(
    private val e: AdInspectorError
) : () -> String {
    override fun invoke(): String {
        return StringDecoder.decode("", "") + e.toString()
    }
}
