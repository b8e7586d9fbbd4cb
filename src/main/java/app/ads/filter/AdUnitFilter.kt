package app.ads.filter

import android.content.Context

/** Which stored ad units of a placement are used. */
object AdUnitFilter {

    private val PREFIXES = listOf("am1-nb-", "am1-n-", "am1-b-", "am1-i-", "am1-v-", "am1-o-")

    /** True when [unit] names a unit id after its format prefix; an entry with a prefix only is skipped. */
    @JvmStatic
    fun isEnabled(context: Context, adTag: String, unit: String): Boolean {
        val prefix = PREFIXES.firstOrNull { unit.startsWith(it) } ?: return false
        return unit.substring(prefix.length).isNotBlank()
    }
}
