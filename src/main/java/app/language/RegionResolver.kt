package app.language

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The user's country as an upper-case ISO 3166 code: the SIM's country, else the mobile network's, else the locale's. */
object RegionResolver {

    @JvmStatic
    fun getRegion(context: Context): String {
        try {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (telephony != null) {
                val sim = telephony.simCountryIso
                if (!sim.isNullOrEmpty()) {
                    return sim.uppercase(Locale.ROOT)
                }
                if (telephony.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                    val network = telephony.networkCountryIso
                    if (!network.isNullOrEmpty()) {
                        return network.uppercase(Locale.ROOT)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Locale.getDefault().country.uppercase(Locale.ROOT)
    }

    @JvmStatic
    fun resolveKey(context: Context): String = getRegion(context)

    @JvmStatic
    fun readKey(context: Context): String = getRegion(context)

    @JvmStatic
    fun resolve(context: Context): String = getRegion(context)

    @JvmStatic
    fun resolveSource(context: Context): String = getRegion(context)

    @JvmStatic
    fun providerId(context: Context): String = getRegion(context)
}
