package admanager

import adconfig.AdUnitIds
import ads.nativeview.AdConfig
import android.content.Context
import text.Strings

/**
 * An app-open ad unit that AdsBootstrap.initializeAll preloads (prepare) with the other ad sources.
 * Its unit id comes from the stored ad configuration; premium users get none.
 */
class ImpressionTracker : AdConfig(false) {
    companion object {
        @JvmField
        var instance: ImpressionTracker? = null
    }

    override fun getAdTag(): String = Strings.decode("", "")

    override fun getAdUnitId(context: Context): String = AdUnitIds.unitFor(context, getAdTag())
}
