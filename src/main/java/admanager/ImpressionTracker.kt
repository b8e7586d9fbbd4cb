package admanager

import adconfig.AdUnitIds
import ads.nativeview.AdConfig
import android.content.Context
import text.Strings

/** An app-open ad unit preloaded at start; its unit id comes from the stored ad configuration. */
class ImpressionTracker : AdConfig(false) {
    companion object {
        @JvmField
        var instance: ImpressionTracker? = null
    }

    override fun getAdTag(): String = Strings.decode("", "")

    override fun getAdUnitId(context: Context): String = AdUnitIds.unitFor(context, getAdTag())
}
