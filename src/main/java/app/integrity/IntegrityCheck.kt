package app.integrity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import kotlin.random.Random

/**
 * The app's integrity guard: screens compare a slice of the hex text of the app's signing certificate
 * with the bytes they expect and call [fail] on a mismatch; [fail] throws, which stops the app.
 */
object IntegrityCheck {
    @JvmField
    val random: Random = Random.Default

    @JvmField
    val picker: Random = random

    @JvmStatic
    fun readSignature(context: Context): String {
        val signatures = try {
            val pm = context.packageManager
            if (Build.VERSION.SDK_INT >= 28) {
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return signatures?.firstOrNull()?.toCharsString() ?: ""
    }

    @JvmStatic
    fun getSignature(context: Context): String = readSignature(context)

    @JvmStatic
    fun readFingerprint(context: Context): String = readSignature(context)

    @JvmStatic
    fun signatureOf(context: Context): String = readSignature(context)

    @JvmStatic
    fun signingInfo(context: Context): String = readSignature(context)

    @JvmStatic
    fun fingerprint(context: Context): String = readSignature(context)

    @JvmStatic
    fun signatureHex(context: Context): String = readSignature(context)

    @JvmStatic
    fun readData(context: Context): String = readSignature(context)

    @JvmStatic
    fun readToken(context: Context): String = readSignature(context)

    @JvmStatic
    fun signatureHash(context: Context): String = readSignature(context)

    @JvmStatic
    fun nextIndex(from: Int, until: Int): Int = random.nextInt(from, until)

    @JvmStatic
    fun check(context: Context) {
        if (readSignature(context).isEmpty()) fail()
    }

    @JvmStatic
    fun verify(context: Context) = check(context)

    @JvmStatic
    fun attach(context: Context) = check(context)

    @JvmStatic
    fun prepare(context: Context) = check(context)

    @JvmStatic
    fun inspect(context: Context) = check(context)

    @JvmStatic
    fun fail(): Nothing = throw SecurityException("app integrity check failed")

    @JvmStatic
    fun reportFailure(): Nothing = fail()

    @JvmStatic
    fun reportTampering(): Nothing = fail()
}
