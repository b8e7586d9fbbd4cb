/*
 * Builds encoded request bodies, sends them through one Retrofit client, and keeps what comes back
 * in state shared by every caller through the companion object. requestMatchTypes builds a body,
 * calls eventApi, and passes the response to loadMatchTypes. loadMatchTypes fills tabExpiryMillis
 * with one expiry per type, adds an entry under AppInfoLoader.ALL.code holding the largest of
 * them, and then reports to the callback. requestEventList builds a one-day, one-page body for a
 * type, calls matchesApi.fetchMatches, and runs FlowCollectorProxy on the main dispatcher. Both
 * request methods report failure through their callback when any step throws.
 */
package app.matches

import app.analytics.Analytics
import app.analytics.AppContextHolder
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.Logger2 as AppLogger
import app.geotag.model.GeoKind as AppInfoLoader
import app.geotag.model.GeoTagData
import app.geotag.model.GridLayout
import app.geotag.model.Watermark
import network.RequestEncoder
import org.json.JSONObject
import retrofit2.Retrofit
import smart.tv.remote.control.roku.entity.matches.MatchesListObjectResponse
import smart.tv.remote.control.roku.entity.matches.MatchesTypeResponse
import text.Strings as StringDecoder
import app.analytics2.SessionTracker as UsageTracker
import app.matches.EventTypeApi as LineStartParser
import app.matches.MatchApi as LineCommentScanner
import app.matches.ResponseConverterFactory as MatchesConverterFactory
import app.matches.PrefKeyReference as ConverterCallback

class MatchesRequestHelper {

    /**
     * All members live here, so the API proxies and the maps are single shared instances for the
     * whole process.
     */
    companion object {

        var ratingSource: GridLayout? = null

        // ------------------------------------------------------------------ //
        // api
        // ------------------------------------------------------------------ //
        @JvmField
        val eventApi: LineStartParser

        @JvmField
        val matchesApi: LineCommentScanner

        init {
            val retrofit by lazy {
                Retrofit.Builder()
                    .baseUrl(StringDecoder.decode("", ""))
                    .addConverterFactory(
                        MatchesConverterFactory(Gson(), ConverterCallback(MatchesRequestHelper.Companion)),
                    )
                    .build()
            }
            eventApi = retrofit.create(LineStartParser::class.java)
            matchesApi = retrofit.create(LineCommentScanner::class.java)
        }

        // ------------------------------------------------------------------ //
        // state
        // ------------------------------------------------------------------ //
        @JvmField
        val logTag: String = StringDecoder.decode("", "")

        /**
         * Entries keep the insertion order written below, not the numeric order of their first
         * argument.
         */
        @JvmField
        val tabItems: ArrayList<Watermark> = ArrayList<Watermark>().apply {
            add(Watermark(3, StringDecoder.decode("", ""), StringDecoder.decode("", "")))
            add(Watermark(2, StringDecoder.decode("", ""), StringDecoder.decode("", "")))
            add(Watermark(7, StringDecoder.decode("", ""), StringDecoder.decode("", "")))
            add(Watermark(4, StringDecoder.decode("", ""), StringDecoder.decode("", "")))
            add(Watermark(1, StringDecoder.decode("", ""), StringDecoder.decode("", "")))
            add(Watermark(6, StringDecoder.decode("", ""), StringDecoder.decode("", "")))
            add(Watermark(5, StringDecoder.decode("", ""), StringDecoder.decode("", "")))
        }

        @JvmField
        val pendingEvents: ArrayList<GeoTagData> = ArrayList()

        @JvmField
        var eventsByDay: Map<Int, List<GeoTagData>> = LinkedHashMap()

        @JvmField
        val loadedEvents: ArrayList<GeoTagData> = ArrayList()

        /**
         * Keys are type ids. loadMatchTypes only adds or overwrites entries, so types seen in
         * earlier responses stay in the map.
         */
        @JvmField
        val tabExpiryMillis: LinkedHashMap<Int, Long> = LinkedHashMap()

        /**
         * A new SimpleDateFormat is built on each call because instances of that class are not
         * thread-safe and must not be shared across coroutines.
         */
        fun formatDate(l: Long): String {
            val sdf = SimpleDateFormat(
                StringDecoder.decode("", ""),
                Locale.getDefault(),
            )
            return sdf.format(Date(l))
        }

        suspend fun loadMatchTypes(
            response: MatchesTypeResponse,
            onResult: suspend (Boolean, Map<Int, Long>) -> Unit,
        ) {
            // Any code other than 200 skips parsing and reports false with the map as it already
            // stands.
            if (response.code == 200) {
                UsageTracker.track(AppContextHolder.getContext(), StringDecoder.decode("", ""))

                // A missing key makes get return null, so the following asInt or asString call
                // throws. Called from requestMatchTypes, that lands in its catch, and entries
                // already written for earlier items stay in the map.
                response.data.forEach { item ->
                    val typeId: Int = item.get(StringDecoder.decode("", "")).asInt
                    val typeName: String = item.get(StringDecoder.decode("", "")).asString
                    val _order: String = item.get(StringDecoder.decode("", "")).asString
                    val fillDay: Int = item.get(StringDecoder.decode("", "")).asInt

                    // The field is scaled by 1000 into milliseconds, so 1700000000 becomes
                    // 1700000000000. Multiplying by a Long keeps the product from overflowing Int.
                    val expiryTime: Long = fillDay * 1000L
                    tabExpiryMillis[typeId] = expiryTime

                    val message = StringDecoder.decode("", "") + typeName + StringDecoder.decode("", "") +
                        formatDate(expiryTime)
                    AppLogger.log(message, logTag)
                }

                // the combined entry gets the latest expiry of all types
                val latest: Long = tabExpiryMillis.values.maxOrNull() ?: 0L
                // An empty map gives 0. On a repeat call, the old ALL entry is among the values,
                // so ALL never drops below its previous value. For example, types at 5000 and 9000
                // give ALL 9000.
                tabExpiryMillis.put(AppInfoLoader.ALL.code, latest)

                AppLogger.log(StringDecoder.decode("", "") + tabExpiryMillis, logTag)

                // The callback receives the shared map object itself, so later loads change what
                // it holds.
                onResult(true, tabExpiryMillis)
            } else onResult(false, tabExpiryMillis)
        }

        // ------------------------------------------------------------------ //
        // request bodies
        // ------------------------------------------------------------------ //
        fun buildEventListRequest(
            timestampMs: Long,
            typeId: Int,
            page: Int,
        ): String {
            val value = StringDecoder.decode("", "")
            val json = JSONObject().apply {
                put(StringDecoder.decode("", ""), value)
                put(StringDecoder.decode("", ""), typeId)
                // The second bound comes from a point exactly 86,400,000 ms (24 hours) after the
                // first, passed through the same DateHelper call.
                put(StringDecoder.decode("", ""), DateHelper.startOfDayEpochSeconds(timestampMs))
                put(StringDecoder.decode("", ""), DateHelper.startOfDayEpochSeconds(timestampMs + 24 * 60 * 60 * 1000))
                put(StringDecoder.decode("", ""), page)
                put(StringDecoder.decode("", ""), 50)
            }
            // The JSON text is not sent as is; the string returned by RequestEncoder for the app
            // context becomes the request body.
            return RequestEncoder.encode(AppContextHolder.getContext(), json.toString())
        }

        fun buildMatchTypesRequest(): String {
            val json = JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            return RequestEncoder.encode(AppContextHolder.getContext(), json.toString())
        }

        /**
         * Fetches the event list of one type for a one-day range.
         */
        suspend fun requestEventList(
            timestampMs: Long,
            typeId: Int,
            page: Int,
            reset: Boolean,
            onResult: suspend (Boolean) -> Unit,
        ) {
            try {
                AppLogger.log(
                    StringDecoder.decode("", "") +
                        timestampMs +
                        StringDecoder.decode("", "") +
                        formatDate(timestampMs) +
                        StringDecoder.decode("", "") +
                        typeId +
                        StringDecoder.decode("", "") +
                        page +
                        StringDecoder.decode("", "") +
                        "1",
                    logTag,
                )

                UsageTracker.track(AppContextHolder.getContext(), StringDecoder.decode("", ""))

                val packageName: String = AppContextHolder.getContext().packageName
                // versionName can be null, and orEmpty turns that into an empty string.
                // getPackageInfo throwing NameNotFoundException is caught below like any other
                // failure.
                val appVersion: String = AppContextHolder.getContext().packageManager
                    .getPackageInfo(AppContextHolder.getContext().packageName, 0).versionName.orEmpty()

                val requestBody: String = buildEventListRequest(
                    timestampMs,
                    typeId,
                    page,
                )

                // This suspending call throws on network errors and on responses the converter
                // cannot handle, sending control to the catch.
                val response: MatchesListObjectResponse = matchesApi.fetchMatches(
                    1,
                    packageName,
                    appVersion,
                    requestBody,
                )

                // FlowCollectorProxy is passed as the block that withContext runs on the main
                // thread, holding the page, the reset flag, the response and the callback.
                withContext(
                    Dispatchers.Main,
                    FlowCollectorProxy(
                        page,
                        null,
                        onResult,
                        response,
                        reset,
                    ),
                )
            } catch (e: Exception) {
                // Here the callback runs before logging and in the caller's context, not on
                // Dispatchers.Main.
                onResult(false)
                Analytics.logEvent(
                    AppContextHolder.getContext(),
                    StringDecoder.decode("", ""),
                    e.message ?: "",
                )
                AppLogger.log(StringDecoder.decode("", "") + e.message, logTag)
            }
        }

        /**
         * Fetches the available match types and their expiry times.
         */
        suspend fun requestMatchTypes(onResult: suspend (Boolean, Map<Int, Long>) -> Unit) {
            try {
                UsageTracker.track(AppContextHolder.getContext(), StringDecoder.decode("", ""))
                AppLogger.log(StringDecoder.decode("", ""), logTag)

                val packageName: String = AppContextHolder.getContext().packageName
                val appVersion: String = AppContextHolder.getContext().packageManager
                    .getPackageInfo(AppContextHolder.getContext().packageName, 0).versionName.orEmpty()

                val requestBody: String = buildMatchTypesRequest()

                val response: MatchesTypeResponse = eventApi.fetchEventTypes(
                    1,
                    packageName,
                    appVersion,
                    requestBody,
                )

                // Non-200 codes are handled inside loadMatchTypes. Parsing exceptions thrown there
                // still reach the catch below.
                loadMatchTypes(response, onResult)
            } catch (e: Exception) {
                Analytics.logEvent(
                    AppContextHolder.getContext(),
                    StringDecoder.decode("", ""),
                    e.message ?: "",
                )
                AppLogger.log(StringDecoder.decode("", "") + e.message, logTag)
                // On failure, the callback still gets the shared map, which may hold entries from
                // earlier successful loads.
                onResult(false, tabExpiryMillis)
            }
        }
    }
}
