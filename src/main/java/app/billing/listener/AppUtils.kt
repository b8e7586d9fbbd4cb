/*
 * Gathers static helpers in the companion object: hex encoding and decoding, rounded duration
 * text, color blending in linear light, argument checks, merging of route and device configs,
 * coroutine resume dispatch, and screen and pixel metrics. The helpers are independent except that
 * getAppContext and requireAppContext read the companion's appContext field, which must be
 * assigned first. The class itself also works as a Gson ObjectConstructor that produces empty
 * TreeMaps.
 */
package app.billing.listener

import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewParent
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel as e4N_2
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.CornerTreatment as EdgeTreatment
import app.service.client.DeviceConfig
import app.service.client.DeviceExtras
import app.service.client.RouteConfig
import app.service.client.RouteInfo
import com.google.android.material.shape.RoundedCornerTreatment as DefaultSymbol
import com.google.android.material.shape.CutCornerTreatment as InwardEdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable as ViewHolderState
import app.logging.Logger2
import buffer.SegmentTable
import kotlin.coroutines.Continuation as Continuation2
import coroutines.ContinuationResult
import kotlinx.coroutines.CoroutineScope
import coroutines.ThreadContextWriter
import dispatch.DispatchedContinuation
import dispatch.ThreadContextUtils
import com.google.gson.internal.ObjectConstructor as Factory
import java.util.TreeMap as TreeMapFactory
import androidx.lifecycle.LifecycleOwner as ViewTreeOwner
import plugin.pathprovider.PathProviderSupport
import scheduler.LogRecordData
import scheduler.LogTag
import scheduler.TaskRunner
import text.Strings
import android.text.TextUtils as ViewFinder
import kotlin.math.pow

class AppUtils : Factory<Any> {
    /**
     * Each call returns a fresh, empty TreeMap, so keys put into it must be mutually comparable by
     * natural ordering or insertion throws ClassCastException.
     */
    public override fun construct(): Any {
        return TreeMapFactory<Any, Any>()
    }

    fun setFlag(flag: Boolean) {
    }

    fun setPaused(paused: Boolean) {
        throw NullPointerException()
    }

    fun reset() {
        throw NullPointerException()
    }

    fun handleCode(i: Int) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var instance: AppUtils? = null

        /**
         * Must be assigned before getAppContext or requireAppContext is called; until then both
         * throw UninitializedPropertyAccessException.
         */
        @JvmField
        var appContext: Context? = null

        /**
         * Lowercase digits in value order, so HEX_CHARS[n] is the digit for nibble n.
         */
        @JvmField
        val HEX_CHARS: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // True only for content URIs whose authority is exactly media; a null Uri or any other
            // scheme gives false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            // Accepts both letter cases, e.g. 'B' gives 66 - 65 + 10 = 11; any other character
            // throws rather than returning a sentinel.
            return if ('0' <= c && c <= '9') {
                c.code - 48
            } else if ('a' <= c && c <= 'f') {
                c.code - 97 + 10
            } else if ('A' <= c && c <= 'F') {
                c.code - 65 + 10
            } else {
                throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            // Expects an even length, because each pass reads hex[i] and hex[i + 1] as the high
            // and low nibble; "0aFF" yields the bytes 0x0A and 0xFF (-1 as a signed byte).
            val len = hex.length
            val data = ByteArray(len / 2)
            var i = 0
            while (i < len) {
                data[i / 2] = ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
                i += 2
            }
            return data
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray?): String? {
            // Null in gives null out; an empty array gives an empty string.
            if (bytes == null) return null
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking is needed because Byte.toInt sign-extends: byte -1 becomes 0xFFFFFFFF,
                // and masking then shifting gives 15, the digit 'f', for each nibble.
                sb.append(Character.forDigit(b.toInt() and 0xF0 shr 4, 16))
                sb.append(Character.forDigit(b.toInt() and 0x0F, 16))
            }
            return sb.toString()
        }

        @JvmStatic
        fun formatDuration(duration: Long): String {
            // Right-aligns the text in a six-character field so columns of durations line up.
            return String.format("%6s", getString(duration))
        }

        /**
         * Rounds half away from zero: positive branches add half a unit and negative ones subtract
         * it before integer division truncates toward zero. Thresholds sit at 999.5 of a unit so a
         * value that would round to 1000 moves up a unit, e.g. 999,500 ns gives (999500 + 500000)
         * / 1000000 = 1 ms, not 1000 µs.
         */
        private fun getString(duration: Long): String {
            return if (duration <= -999500000) { // -999.5ms
                val secsRounded = (duration - 500000000) / 1000000000
                return "$secsRounded s "
            } else if (duration <= -999500) { // -999.5us
                val millisRounded = (duration - 500000) / 1000000
                return "$millisRounded ms"
            } else if (duration <= 0) { // -0.5us
                val ns = duration - 500
                "${ns / 1000} \u00B5s"
            } else if (duration < 999500) { // 999.5us
                val ns: Long = duration + 500
                "${ns / 1000} \u00B5s"
            } else if (duration < 999500000) { // 999.5ms
                val ms = (duration + 500000) / 1000000
                "$ms ms"
            } else {
                // The trailing space gives seconds the same two-character unit width as ms and µs;
                // 1,500,000,000 ns gives (1.5e9 + 5e8) / 1e9 = 2 s.
                val secsRounded = (duration + 500000000) / 1000000000
                "$secsRounded s "
            }
        }

        /**
         * Interpolates between two ARGB colors in linear color space.
         */
        @JvmStatic
        fun blendColors(f: Float, a: Int, b: Int): Int {
            // Equal colors return a unchanged, whatever f is.
            if (a == b) return a
            // Alpha is only scaled to 0..1; just red, green and blue are converted out of sRGB
            // before blending.
            val a1 = (a shr 24 and 0xFF) / 255.0f
            val r1 = srgbToLinear((a shr 16 and 0xFF) / 255.0f)
            val g1 = srgbToLinear((a shr 8 and 0xFF) / 255.0f)
            val b1 = srgbToLinear((a and 0xFF) / 255.0f)
            val r2 = srgbToLinear((b shr 16 and 0xFF) / 255.0f)
            val g2 = srgbToLinear((b shr 8 and 0xFF) / 255.0f)
            val b2 = srgbToLinear((b and 0xFF) / 255.0f)
            val a2 = (b shr 24 and 0xFF) / 255.0f
            // Every channel goes through PathProviderSupport.mapRange with the same f, the color
            // channels in linear space.
            val alpha = PathProviderSupport.mapRange(a2, a1, f, a1)
            val red = PathProviderSupport.mapRange(r2, r1, f, r1)
            val green = PathProviderSupport.mapRange(g2, g1, f, g1)
            val blue = PathProviderSupport.mapRange(b2, b1, f, b1)
            // Color channels are converted back to sRGB, scaled to 0..255, rounded and packed as
            // ARGB with alpha in the top byte.
            return (Math.round(alpha * 255.0f) shl 24) or (Math.round(linearToSrgb(red) * 255.0f) shl 16) or (Math.round(linearToSrgb(green) * 255.0f) shl 8) or Math.round(linearToSrgb(blue) * 255.0f)
        }

        @JvmStatic
        fun linearToSrgb(l: Float): Float {
            // Standard sRGB encoding: a linear segment up to 0.0031308 and a 1/2.4 power curve
            // above it.
            return if (l <= 0.0031308f) {
                l * 12.92f
            } else {
                (l.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
            }
        }

        @JvmStatic
        fun srgbToLinear(s: Float): Float {
            // Inverse of linearToSrgb; the 0.04045 cutoff maps to about 0.00313, matching that
            // function's threshold, and mid-gray 0.5 becomes (0.555 / 1.055)^2.4 ≈ 0.214.
            return if (s <= 0.04045f) {
                s / 12.92f
            } else {
                ((s + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
            }
        }

        @JvmStatic
        fun setDeviceType(routeConfig: RouteConfig?, deviceType: String?) {
            // routeConfig must be non-null in both branches, since the !! operator throws
            // NullPointerException.
            if (deviceType != null) {
                // A non-null type creates and attaches any missing DeviceConfig, DeviceExtras or
                // properties map on the way, so the key is always written.
                val devConfig = routeConfig!!.deviceConfig ?: DeviceConfig().also {
                    routeConfig.deviceConfig = it
                }

                val devExtras = devConfig.extras ?: DeviceExtras().also {
                    devConfig.extras = it
                }

                val extras = devExtras.properties ?: HashMap<String, String>().also {
                    devExtras.properties = it
                }

                extras["dev.amazon.device.type"] = deviceType
            } else {
                // A null type removes the key but only walks an existing chain, creating nothing
                // when a level is absent.
                val devConfig = routeConfig!!.deviceConfig
                if (devConfig != null) {
                    val devExtras = devConfig.extras
                    if (devExtras != null) {
                        val extras = devExtras.properties
                        if (extras != null) {
                            extras.remove("dev.amazon.device.type")
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun updateRouteFields(rvRoute: RouteInfo?, addRoute: RouteInfo?): Boolean {
            val vo = addRoute
            var updated = false
            // Copies fields from addRoute into rvRoute and reports whether rvRoute changed; if
            // either is null nothing is touched, a message is logged and false is returned.
            if (vo != null && rvRoute != null) {
                val routeId = vo.id
                // id, name and volume are copied only when addRoute holds a non-null, different
                // value, so a missing value never erases an existing one.
                if (routeId != null && routeId != rvRoute.id) {
                    rvRoute.id = routeId
                    updated = true
                }
                val routeName = vo.name
                if (routeName != null && routeName != rvRoute.name) {
                    rvRoute.name = routeName
                    updated = true
                }
                val routeVolume = vo.volume
                if (routeVolume != null && routeVolume != rvRoute.volume) {
                    rvRoute.volume = routeVolume
                    updated = true
                }
                val routeGuid = vo.guid
                // guid and applicationId, by contrast, are copied whenever they differ, including
                // when the new value is null.
                if (routeGuid != rvRoute.guid) {
                    rvRoute.setGuid(routeGuid)
                    updated = true
                }
                val applicationId = vo.applicationId
                if (applicationId != rvRoute.applicationId) {
                    rvRoute.setApplicationId(applicationId)
                    updated = true
                }
                val hmap = vo.properties
                // Properties are replaced only when TextUtils.isEmpty reports them non-empty and
                // they differ; that case returns true at once, since a change was just made.
                if (!ViewFinder.isEmpty(hmap) && hmap != rvRoute.properties) {
                    rvRoute.properties = hmap
                    return true
                }
                return updated
            }
            Logger2.log("WPDeviceUtil", "Routes are not complete.", null)
            return false
        }

        @JvmStatic
        fun mergeRoute(source: RouteConfig?, destination: RouteConfig?, rvRouteId: String?): Boolean {
            // source must be non-null; when its routes already hold rvRouteId, that source route
            // is updated in place from destination's route with the same id, so data flows from
            // destination to source.
            val sourceList = source!!.routes
            if (sourceList != null && sourceList.containsKey(rvRouteId)) {
                return updateRouteFields(
                    source.routes.get(rvRouteId),
                    destination!!.routes.get(rvRouteId)
                )
            }

            // Otherwise a new RouteInfo built from the destination route is added to source, not
            // the destination's own instance; false means neither side had this id.
            val addRoute: RouteInfo? = destination!!.routes.get(rvRouteId)
            if (addRoute != null) {
                source.putRoute(RouteInfo(addRoute), rvRouteId)
                return true
            }
            return false
        }

        @JvmStatic
        fun checkArgument(errorMessage: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNotNull(obj: Any?) {
            if (obj == null) {
                throw IllegalArgumentException("Object must not be null")
            }
        }

        @JvmStatic
        fun checkNotNullWithMessage(obj: Any?, message: String?) {
            if (obj == null) {
                // Unlike checkNotNull, this throws NullPointerException rather than
                // IllegalArgumentException, carrying the caller's message.
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkNotEmptyString(str: String?) {
            // Null and the empty string both fail; a string of only spaces passes.
            if (str == null || str.length == 0) {
                throw IllegalArgumentException("String must not be empty")
            }
        }

        @JvmStatic
        fun checkNotEmpty(str: String?, message: String?) {
            if (str == null || str.length == 0) throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun checkTrue(flag: Boolean) {
            if (!flag) {
                throw IllegalArgumentException("Must be true")
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            // Zero passes; only negative values throw, with no message.
            if (value < 0) throw IllegalArgumentException()
        }

        @JvmStatic
        fun logFine(tag: LogRecordData, logTag: LogTag, message: String?) {
            val logger = TaskRunner.logger
            // Left-aligns and pads the message to 22 characters so the trailing tag names line up;
            // "start" becomes "start" followed by 17 spaces.
            val padded = String.format("%-22s", message)
            logger.fine(logTag.name + " " + padded + ": " + tag.name)
        }

        @JvmStatic
        fun dispatchResume(state: ContinuationResult, delegate: Continuation2<Any?>, useMode: Boolean) {
            // The state is taken once, and that one snapshot supplies both the exception check and
            // the success value.
            val taken = state.takeState()
            val exception = state.getException(taken)
            val result: Result<Any?> =
                if (exception != null) Result.failure(exception) else Result.success(state.getResult(taken))
            // Without useMode the delegate is resumed directly, with no thread context changes.
            if (!useMode) {
                delegate.resumeWith(result)
                return
            }
            // With useMode the delegate must be a DispatchedContinuation or the cast throws
            // ClassCastException; its inner continuation is resumed with its context's thread
            // elements installed.
            val dc = delegate as DispatchedContinuation<Any?>
            val continuation = dc.continuation
            val context = continuation.context
            val oldValue =
                ThreadContextUtils.updateThreadContext(context, dc.countOrElement)
            // Null when no thread elements were installed; otherwise its clearThreadContext result
            // decides below whether the old context is restored.
            val undispatchedCompletion =
                if (oldValue !== ThreadContextUtils.NO_THREAD_ELEMENTS) ThreadContextWriter.updateUndispatchedCompletion(
                    continuation,
                    context,
                    oldValue
                ) else null
            try {
                dc.continuation.resumeWith(result)
            } finally {
                // Runs even if resumeWith throws, restoring the previous thread context unless the
                // undispatched completion returns false from clearThreadContext.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextUtils.restoreThreadContext(
                        context,
                        oldValue
                    )
                }
            }
        }

        /**
         * Returns 1 when the low eight bits of [value] and [other] are equal and 0 otherwise,
         * without branching on the compared bits.
         */
        @JvmStatic
        fun parityBit(value: Int, other: Int): Int {
            // Only bit 0 of the result matters: OR-ing diff shifted by 0 through 7 folds its low
            // eight bits into bit 0 and ignores higher bits. 0x1A against 0x1A gives diff 0 and
            // returns 1, 0x1A against 0x1B returns 0, and 0x100 against 0 still returns 1.
            val diff = value xor other
            var bits = 0
            for (shift in 0 until 8) {
                bits = bits or (diff shr shift)
            }
            return (bits xor 1) and 1
        }

        @JvmStatic
        fun getAppContext(): Context = requireAppContext()

        /**
         * Returns [appContext], failing like an uninitialized lateinit property when it is not set.
         */
        @JvmStatic
        fun requireAppContext(): Context {
            // Reads the field once so the null check and the returned value see the same
            // reference.
            val context = appContext
            if (context == null) {
                throw UninitializedPropertyAccessException(
                    "lateinit property " + Strings.decode("", "") + " has not been initialized"
                )
            }
            return context
        }

        @JvmStatic
        fun dpToPx(context: Context, dpValue: Float): Int {
            val scale: Float = context.getResources().getDisplayMetrics().density
            // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 3 dp
            // at density 1.5 gives 4.5 + 0.5 = 5.
            return (scale * dpValue + 0.5f).toInt()
        }

        @JvmStatic
        fun getRealScreenWidth(context: Context): Int {
            val dm = DisplayMetrics()
            // Real metrics include areas such as system bars that the resource metrics can leave
            // out; any failure getting the WindowManager or the metrics falls back to the resource
            // display metrics.
            try {
                val windowManager =
                    context.getSystemService(Strings.decode("", "")) as WindowManager
                windowManager.defaultDisplay.getRealMetrics(dm)
                return dm.widthPixels
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return context.getResources().getDisplayMetrics().widthPixels
        }

        @JvmStatic
        fun getRealScreenHeight(context: Context): Int {
            val dm = DisplayMetrics()
            // Same lookup and fallback as getRealScreenWidth, reading the height instead.
            try {
                val windowManager =
                    context.getSystemService(Strings.decode("", "")) as WindowManager
                windowManager.defaultDisplay.getRealMetrics(dm)
                return dm.heightPixels
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return context.getResources().getDisplayMetrics().heightPixels
        }

        @JvmStatic
        fun updateParentOffset(view: View, holder: ViewHolderState) {
            // MaterialShapeUtils works out the elevation of view's ancestors and stores it on
            // holder.
            MaterialShapeUtils.setParentAbsoluteElevation(view, holder)
        }

        @JvmStatic
        fun setViewTreeOwner(view: View, owner: ViewTreeOwner?) {
            // The owner is stored as a view tag under a fixed resource id, so it must be read back
            // with that same id; passing null clears it.
            view.setTag(2131363502, owner)
        }

        @JvmStatic
        fun createByType(i: Int): EdgeTreatment {
            // Only 1 selects InwardEdgeTreatment; 0 and every other value give DefaultSymbol, so
            // unknown types never throw.
            return if (i == 0) {
                DefaultSymbol()
            } else {
                if (i == 1) {
                    InwardEdgeTreatment()
                } else {
                    DefaultSymbol()
                }
            }
        }

        @JvmStatic
        fun getOrCreateCoroutineScope(holder: e4N_2): CoroutineScope {
            // viewModelScope is created on first access and reused for the same ViewModel, and it
            // is cancelled when the ViewModel is cleared.
            return holder.viewModelScope
        }

        @JvmStatic
        fun withAdPubPrefix(str: String): String {
            // An already prefixed id is returned as is, so "123" and "ca-app-pub-123" both give
            // "ca-app-pub-123".
            return if (str.startsWith("ca-app-pub-")) str else "ca-app-pub-$str"
        }

        /**
         * Returns the index of the segment containing byte [t], searching the directory by [t] + 1.
         */
        @JvmStatic
        fun findSegmentIndex(table: SegmentTable, t: Int): Int {
            // Searching for t + 1 yields the first index whose directory value exceeds t; with
            // directory [10, 20, 30], t = 9 matches 10 at index 0, and t = 10 falls through to low
            // = 1.
            val key = t + 1
            val directory = table.directory
            var low = 0
            // Only the first segments.size entries of directory are searched, and they must be
            // ascending.
            var high = table.segments.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val value = directory[mid]
                if (value < key) {
                    low = mid + 1
                } else if (value > key) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // A miss returns the insertion point, which equals segments.size when t is past every
            // entry.
            return low
        }
    }
}
