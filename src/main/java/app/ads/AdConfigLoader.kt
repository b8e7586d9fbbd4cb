/*
 * Builds a map of ad unit identifiers for an ad tag, and implements several listener and cache
 * interfaces with mostly empty bodies. loadAdUnits derives a preferences key from the package
 * name's MD5 hex and reads a stored string under it. It XORs that string with the repeated package
 * name, parses the result as JSON and takes the array named by the ad tag. Entries that carry the
 * marker, start with a known prefix and pass AdUnitFilter are decoded by TextCodec and stored
 * under an AdUnitType for that prefix. writeContent queues a LogTask, and parsePoint turns JSON
 * tokens into points.
 */
package app.ads

import app.ads.core.MainHelper
import app.ads.filter.AdUnitFilter
import app.ads.model.AdUnitType
import app.cache.CacheStore
import app.cache.TextCodec
import app.image.Transformation
import app.image.cache.Host
import com.airbnb.lottie.parser.moshi.JsonReader as JsonTokenReader
import app.parser.PointParser
import app.parser.UrlListener
import app.tokens.TokenNames
import config.RemoteConfig as AdPrefs
import app.logging2.LogFileManager as AppExecutors
import app.logging2.LogTask
import android.content.Context
import android.graphics.PointF
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.File
import java.util.LinkedHashMap
import media.remote.RemoteListener
import org.json.JSONObject

object AdConfigLoader : CacheStore, UrlListener, RemoteListener, Continuation<Any?, Any?> {

    /** Loads ad unit configuration from stored preferences */
    @JvmStatic
    fun loadAdUnits(context: Context, adTag: String): LinkedHashMap<AdUnitType, String> {
        // Keys are one AdUnitType per prefix, so a later unit with the same prefix replaces the
        // value but keeps the first insertion position.
        val adUnits = linkedMapOf<AdUnitType, String>()
        val packageName = context.packageName
        
        try {
            val packageMd5Raw = MainHelper.md5Hex(packageName)
            // An empty hash falls back to "ad_config". A hash longer than 8 is cut to 8 characters
            // and gets an "s" in front if it starts with a digit, so "3f9a0c21…" becomes
            // "s3f9a0c21". A hash of 8 or fewer characters is used whole.
            val packageMd5 =
                when {
                    packageMd5Raw.isEmpty() -> "ad_config"
                    packageMd5Raw.length > 8 -> {
                        val prefix = packageMd5Raw.substring(0, 8)
                        if (!prefix[0].isLetter()) "s$prefix" else prefix
                    }
                    else -> packageMd5Raw
                }
            // A missing key yields the empty default, which skips parsing and returns an empty
            // map.
            val encrypt = AdPrefs.getString(packageMd5, "")
            // XOR with the package name, repeated as needed
            val decrypted = StringBuilder().apply {
                encrypt.forEachIndexed { index, char ->
                    val secretChar = packageName[index % packageName.length]
                    append((char.code xor secretChar.code).toChar())
                }
            }.toString()
            
            when {
                decrypted.isNotEmpty() -> {
                    // Malformed text throws JSONException, which is caught below, and an empty map
                    // is returned.
                    val json = JSONObject(decrypted)
                    
                    when {
                        // An ad tag absent from the JSON leaves the map empty.
                        json.has(adTag) -> {
                            val array = json.getJSONArray(adTag)
                            (0 until array.length()).forEach { index ->
                                val unit = array.getString(index)
                                when {
                                    // Only units containing the literal with its "pub" removed are
                                    // considered; the match is case-sensitive.
                                    unit.contains("pub-0000000000000000".replace("pub", ""), false) -> {
                                        when {
                                            // Because of &&, AdUnitFilter is consulted only for
                                            // the prefix that matches. "am1-nb-" units never match
                                            // "am1-n-", since the sixth character differs.
                                            unit.startsWith("am1-n-", false) && AdUnitFilter.isEnabled(context, adTag, unit) -> {
                                                // replace strips every occurrence of the prefix, not
                                                // just the leading one, before decoding.
                                                adUnits[AdUnitType("am1-n-")] = TextCodec.decode(unit.replace("am1-n-", ""))
                                            }
                                            unit.startsWith("am1-nb-", false) && AdUnitFilter.isEnabled(
                                                context,
                                                adTag,
                                                unit
                                            ) -> {
                                                adUnits[AdUnitType("am1-nb-")] = TextCodec.decode(unit.replace("am1-nb-", ""))
                                            }
                                            unit.startsWith("am1-b-", false) && AdUnitFilter.isEnabled(context, adTag, unit) -> {
                                                adUnits[AdUnitType("am1-b-")] = TextCodec.decode(unit.replace("am1-b-", ""))
                                            }
                                            unit.startsWith("am1-i-", false) && AdUnitFilter.isEnabled(context, adTag, unit) -> {
                                                adUnits[AdUnitType("am1-i-")] = TextCodec.decode(unit.replace("am1-i-", ""))
                                            }
                                            unit.startsWith("am1-v-", false) && AdUnitFilter.isEnabled(context, adTag, unit) -> {
                                                adUnits[AdUnitType("am1-v-")] = TextCodec.decode(unit.replace("am1-v-", ""))
                                            }
                                            unit.startsWith("am1-o-", false) && AdUnitFilter.isEnabled(context, adTag, unit) -> {
                                                adUnits[AdUnitType("am1-o-")] = TextCodec.decode(unit.replace("am1-o-", ""))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An exception mid-loop stops processing, but units already added stay in the returned
            // map.
            e.printStackTrace()
        }
        
        return adUnits
    }

    /** Runs a [ContentTask] for the content on the shared executor */
    @JvmStatic
    fun writeContent(content: String) {
        // Runs asynchronously. The task receives 0, the content, the current epoch milliseconds as
        // text and "common".
        AppExecutors.executor.execute(LogTask(0, content, System.currentTimeMillis().toString(), "common"))
    }

    override fun onPause() {}

    /**
     * No cache file is ever provided.
     */
    override fun getCacheFile(transformation: Transformation): File? {
        return null
    }

    override fun parsePoint(reader: JsonTokenReader, scale: Float): Any {
        // Offsetting the ordinal by one means codes 1, 3 and 7 refer to the first, third and
        // seventh token kinds.
        val token = reader.peek().ordinal + 1
        return when (token) {
            1 -> PointParser.parse(reader, scale)
            3 -> PointParser.parse(reader, scale)
            // Reads two consecutive numbers and then discards the rest of the enclosing container.
            // With scale 2, values 1.5 and 3 give PointF(3, 6).
            7 -> {  // scale the first two numbers and skip the rest
                PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale).also {
                    while (reader.hasNext()) reader.skipValue()
                }
            }
            else -> throw IllegalArgumentException("Cannot convert json to point. Next token is " + TokenNames.nameOf(token))
        }
    }

    override fun onAdLoaded(transformation: Transformation, host: Host) {}

    override fun onViewAttached(view: View) {}

    /**
     * The continuation ignores the task and always yields null.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }
}
