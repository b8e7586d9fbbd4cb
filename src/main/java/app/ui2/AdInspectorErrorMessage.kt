package app.ui2

import com.google.android.gms.ads.AdInspectorError
import app.strings.StringDecoder

class AdInspectorErrorMessage(
    private val e: AdInspectorError
) : () -> String {
    override fun invoke(): String {
        return StringDecoder.decode("", "") + e.toString()
    }
}
