/*
 * Gathers standalone helpers: random picks from integer ranges, Okio wrappers over sockets and
 * streams, pull-parser readers that turn XML text into a DeviceInfo list or one MediaInfo2, small
 * character and string checks, and a routine that runs a coroutine block and completes its scope.
 * Each method works only on its arguments and keeps no shared state, so they can be called in any
 * order. nextIntInRange goes through randomIntFromRange and only changes the exception type, while
 * rangeUntil, checkRadix and withStep build or check ranges by Kotlin's closed-range rules.
 */
package app.util

import android.text.TextUtils
import android.util.Xml
import app.analytics.Analytics
import app.analytics.AppContextHolder
import app.connect.DeviceInfo
import app.device.MediaInfo2
import app.logging.Logger2 as Log2
import coroutines.ScopeCoroutine as FG_2
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.random.Random
import okio.Okio
import okio.BufferedSink as D8_2
import okio.BufferedSource
import okio.Source as Qd_2
import okio.Sink as oJx_2
import okio.Source as v6_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import text.Strings

object CommonUtils {

    @JvmField
    var instance: CommonUtils? = null

    /**
     * Draws through randomIntFromRange; an empty range such as 5..4 makes that call throw
     * IllegalArgumentException, which is rethrown here as NoSuchElementException carrying the same
     * message.
     */
    fun nextIntInRange(random: Random.Default, range: IntRange): Int {
        return try {
            randomIntFromRange(random, range)
        } catch (e: IllegalArgumentException) {
            throw NoSuchElementException(e.message)
        }
    }

    /**
     * Socket.getOutputStream throws IOException when the socket is closed or not connected, so
     * such a socket fails here before any Okio sink is built.
     */
    @Throws(IOException::class)
    fun openSocketPipe(socket: Socket): oJx_2 {
        val outputStream = socket.getOutputStream()
        return Okio.sink(socket)
    }

    fun <T> singletonSet(o: T): Set<T> = setOf(o)

    /**
     * first is the low 32 bits, because toInt truncates, and second is the high 32 bits through
     * the unsigned shift; 0x1_0000_0002 gives (2, 1), and -1L gives (-1, -1).
     */
    fun longToIntPair(l: Long): Pair<Int, Int> = Pair(l.toInt(), (l ushr 32).toInt())

    /**
     * Walks the parser events once. A START_TAG that matches the first name check starts a fresh
     * list, so only entries after the last such tag are returned, and each tag that matches the
     * second check adds one DeviceInfo.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseXmlItems(address: String, xml: String): ArrayList<DeviceInfo> {
        var deviceList = ArrayList<DeviceInfo>()
        val parser = Xml.newPullParser()
        // The same decoded value is used both to turn the string into bytes and as the parser's
        // input encoding, so the two stay in step.
        parser.setInput(ByteArrayInputStream(xml.toByteArray(charset(Strings.decode("", "")))), Strings.decode("", ""))
        // Counts matching item tags from 0 across the whole document and is not reset along with
        // the list, so after three items and a reset the next item gets port 3.
        var port = 0
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    if (Strings.decode("", "").equals(parser.name)) {
                        deviceList = ArrayList<DeviceInfo>()
                    } else if (Strings.decode("", "").equals(parser.name)) {
                        val deviceInfo = DeviceInfo()
                        deviceInfo.id = parser.getAttributeValue(null, Strings.decode("", ""))
                        deviceInfo.model = parser.getAttributeValue(null, Strings.decode("", ""))
                        deviceInfo.type = parser.getAttributeValue(null, Strings.decode("", ""))
                        // nextText returns the element's text and leaves the parser on its
                        // END_TAG, so the attributes must be read before this call; parser.next()
                        // below then continues after the element.
                        deviceInfo.friendlyName = parser.nextText()
                        // A missing id attribute gives null, and string concatenation then appends
                        // the four characters "null".
                        deviceInfo.ipAddress =
                            Strings.decode("", "") + address + Strings.decode(
                                "",
                                ""
                            ) + deviceInfo.id
                        deviceInfo.port = port
                        deviceList.add(deviceInfo)
                        port++
                    }
                }
            }
            eventType = parser.next()
        }
        return deviceList
    }

    /**
     * Returns null for null or empty input. Otherwise start is the first index of one marker, and
     * end is the last index of a marker minus a length, each clamped to 0 when negative; an absent
     * marker gives lastIndexOf -1, so end becomes 0.
     */
    fun findDelimiterRange(s: String?): IntArray? {
        if (s == null || TextUtils.isEmpty(s)) return null

        val start = s.indexOf(Strings.decode("", ""))
        val end = s.lastIndexOf(Strings.decode("", "")) - Strings.decode("", "").length

        return intArrayOf(if (start >= 0) start else 0, if (end >= 0) end else 0)
    }

    /**
     * Returns a uniform value from the closed range and picks among three calls, so that no bound
     * overflows.
     */
    fun randomIntFromRange(random: Random.Default, range: IntRange): Int {
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot get random in empty range: $range")
        }

        val start = range.first
        val end = range.last

        // nextInt(from, until) excludes until, so end + 1 is needed, and that is only valid while
        // end is below Int.MAX_VALUE.
        return if (end < Int.MAX_VALUE) {
            random.nextInt(start, end + 1)
        } else if (start > Int.MIN_VALUE) {
            random.nextInt(start - 1, end) + 1
        } else {
            // Only the full Int.MIN_VALUE..Int.MAX_VALUE range reaches here, and plain nextInt
            // already covers every Int.
            random.nextInt()
        }
    }

    /**
     * Reads one record. Each START_TAG whose name matches a case sets one MediaInfo2 field from
     * the element text, and unmatched tags are skipped.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    fun parseXmlRecord(xml: String): MediaInfo2 {
        val inputStream = ByteArrayInputStream(xml.toByteArray(charset(Strings.decode("", ""))))
        val parser = Xml.newPullParser()
        parser.setInput(inputStream, Strings.decode("", ""))

        // Starts non-null, so a document that never hits the reset case still returns an object
        // whose fields were set by matching tags or left at their defaults.
        var deviceInfo = MediaInfo2()
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    // A when with a subject takes only the first branch that matches, so if two
                    // cases compare equal, the one listed earlier decides which field is set.
                    when (parser.name) {
                        // Replaces the object, so fields parsed before the last such tag are
                        // dropped from the returned record.
                        Strings.decode("", "") -> deviceInfo =
                            MediaInfo2()

                        Strings.decode("", "") -> deviceInfo.deviceId =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.friendlyName =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.modelName =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.manufacturer =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.host =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.path =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.title =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.label =
                            parser.nextText()

                        // Each boolean field is true only when the element text equals the decoded
                        // literal exactly, case-sensitive; any other text gives false.
                        Strings.decode("", "") -> deviceInfo.visible =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.enabled =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.ipAddress =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.active =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.serial =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.description =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.online =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.paired =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.secure =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.bundleId =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.category =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.artist =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.album =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.genre =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.tags =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.token =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.cookie =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.referer =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.origin =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.cached =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.typeName =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.subtitle =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.fileName =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.ready =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.mimeType =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.location =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.format =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.codec =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.imageUrl =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.sessionId =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.serviceName =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.loaded =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.running =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.connected =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.muted =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.playing =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.paused =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.hostName =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.seekable =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.repeat =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.shuffle =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.looping =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.stalled =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.buffering =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.encrypted =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.downloaded =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.verified =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.hidden =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.locked =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.starred =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.favorite =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.selected =
                            Strings.decode("", "").equals(parser.nextText())

                        Strings.decode("", "") -> deviceInfo.notes =
                            parser.nextText()

                        Strings.decode("", "") -> deviceInfo.extra =
                            parser.nextText()
                    }
                }
            }
            eventType = parser.next()
        }
        return deviceInfo
    }

    /**
     * Okio buffering keeps writes in memory until flush, emit or close, so callers must flush or
     * close the returned sink for data to reach the underlying one.
     */
    fun bufferedSink(sink: oJx_2): D8_2 = Okio.buffer(sink)

    /**
     * isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
     * isWhitespace rejects, so both are counted.
     */
    fun isSpaceOrWhitespace(c: Char): Boolean {
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    /**
     * Strings under 124 chars pass unchanged. A string of exactly 124 chars, or of 200, becomes
     * its first 124 chars plus "...", 127 in all.
     */
    fun ellipsize(s: String): String {
        return if (s.length < 124) s else s.substring(0, 124) + "..."
    }

    /**
     * Unbuffered; wrap it with bufferedSource for line or typed reads.
     */
    fun source(stream: InputStream): Qd_2 {
        return Okio.source(stream)
    }

    // Starts the block without dispatching and completes the scope with its result,
    // unless it suspended or still waits for children.
    fun runCoroutine(
        continuation: FG_2<*>,
        receiver: FG_2<*>,
        block: Function2<Any?, Any?, Any?>
    ): Any? {
        // A throwable from the block is turned into a CompletedExceptionally state instead of
        // leaving this method, so it goes through the scope's completion below.
        val clSS = try {
            block.invoke(receiver, continuation)
        } catch (th: Throwable) {
            coroutines.CompletedExceptionally(
                false,
                th
            )
        }
        // A suspended block finishes the scope later through its own continuation, so only an
        // immediate result is handed to makeCompletingOnce here.
        if (clSS !== COROUTINE_SUSPENDED) {
            val result = continuation.makeCompletingOnce(clSS)
            when {
                result === coroutines.ScopeCoroutine.COMPLETING_WAITING_CHILDREN ->
                    return COROUTINE_SUSPENDED

                // A failed final state, including one caught above, is rethrown to the caller as
                // its cause.
                result is coroutines.CompletedExceptionally -> throw result.cause
            }
            return coroutines.ScopeCoroutine.unboxState(result)
        }
        return COROUTINE_SUSPENDED
    }

    /**
     * Builds the half-open range start until end as a closed range. For end == Int.MIN_VALUE, end
     * - 1 would wrap to MAX_VALUE, so EMPTY is returned; (0, 3) gives 0..2, and (5, 5) gives 5..4,
     * which is empty.
     */
    fun rangeUntil(start: Int, end: Int): IntRange {
        return if (end <= Int.MIN_VALUE) {
            IntRange.EMPTY
        } else {
            IntRange(start, end - 1)
        }
    }

    /**
     * Sends the message to the local log with an "IapManager=" prefix, and also as an analytics
     * event using the context from AppContextHolder.
     */
    fun logIapManager(s: String) {
        Log2.log(
            "IapManager=$s", "",
        )

        Analytics.logEvent(
            AppContextHolder.get(), "", s,
        )
    }

    /**
     * Throwable.addSuppressed throws IllegalArgumentException when a throwable is passed itself,
     * so the identity check skips that case.
     */
    fun addSuppressed(e: Throwable, exception: Throwable) {
        if (e !== exception) {
            e.addSuppressed(exception)
        }
    }

    /**
     * True only when the error has a cause and its message contains "getsockname failed"; a null
     * cause or null message gives false.
     */
    fun isGetsocknameError(e: AssertionError): Boolean {
        val isGetSockNameError = false

        val cause = e.cause ?: return isGetSockNameError

        if (e.message?.contains("getsockname failed") != true) return isGetSockNameError

        return true
    }

    fun bufferedSource(source: v6_2): BufferedSource = Okio.buffer(source)

    /**
     * Accepts 2..36 inclusive, the radix bounds of Java's Character.MIN_RADIX and MAX_RADIX; 1 or
     * 37 throws IllegalArgumentException.
     */
    fun checkRadix(radix: Int) {
        val valid = radix in 2..36

        if (!valid) {
            throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
        }
    }

    fun checkNotNull(madeForEverything: kotlin.Function<*>) {
        Strings.decode("", "")
        Strings.decode("", "")
    }

    fun requireContent(failure: String?, content: String) {
        Strings.decode("", "")
    }

    /**
     * Compares the upper-case forms first, then the lower-case of those upper forms, since some
     * letters only match after both steps. With ignoreCase true, 'a' and 'A' both give 'A' and
     * match; with it false, they return false right after the equality check.
     */
    fun charEqualsIgnoreCase(char: Char, other: Char, ignoreCase: Boolean): Boolean {
        if (char == other) return true
        if (!ignoreCase) return false
        val upperChar = char.uppercaseChar()
        val upperOther = other.uppercaseChar()

        return upperChar == upperOther || upperChar.lowercaseChar() == upperOther.lowercaseChar()
    }

    /**
     * Limits the value to plus or minus (Long.MAX_VALUE shr 1), that is 2^62 - 1, so the sum or
     * difference of two clamped values always fits in a Long.
     */
    fun clampToSafeRange(l: Long): Long = l.coerceIn(-(Long.MAX_VALUE shr 1), Long.MAX_VALUE shr 1)

    /**
     * getInputStream throws IOException for a closed or unconnected socket, so such a socket fails
     * here before the Okio source is built.
     */
    @Throws(IOException::class)
    fun openSocketSource(socket: Socket): Qd_2 {
        val inputStream = socket.getInputStream()
        return Okio.source(socket)
    }

    /**
     * Keeps first and the direction and replaces only the step size. fromClosedRange trims last to
     * the final reachable element: 1..10 with step 4 gives 1, 5, 9, and 10 downTo 1 with step 3
     * gives 10, 7, 4, 1.
     */
    fun withStep(range: IntProgression, step: Int): IntProgression {
        // Step 0 or below throws IllegalArgumentException with this message.
        require(step > 0) { "Step must be positive, was: $step." }
        return IntProgression.fromClosedRange(
            range.first,
            range.last,
            if (range.step > 0) step else -step
        )
    }
}
