/*
 * Wraps one untyped target object and implements several unrelated callback, conversion and RPC
 * interfaces by casting target to the type each method needs and forwarding the call. The runtime
 * type of target decides which methods can be used. The cache methods need a Context,
 * applyTrimPaths needs a List of PathTrim, parseSettings needs a TimeSource and convert needs
 * Resources; calling a method whose cast does not match throws ClassCastException. The secondary
 * constructors pick the target, and writeTempCacheFile builds on cacheDirectory and cacheFileName
 * to place files under the app cache directory.
 */
package app.bridge2

import android.content.Context
import android.content.res.Resources
import android.graphics.Path
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import cache.FileFormat
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.nonagon.signalgeneration.zzay
import com.google.android.gms.internal.ads.zzdff
import com.google.android.gms.internal.ads.zzgcf
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.measurement.internal.zzik
import com.google.android.gms.measurement.internal.zzlh
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.TaskCompletionSource
import convert.ResourceConverter
import drawable.LazyDrawableResource
import okhttp3.ConnectionPool as ConnectionPoolCore
import measurement.EventBundleListener
import measurement.NetworkResultListener
import message.Message
import message.ProtocolError
import options.LoadOptions
import org.json.JSONException
import org.json.JSONObject
import pathutil.PathTrimming
import app.player.PlayerDeviceService
import protocol.Protocol
import protocolutil.ProtocolUtil
import resource.LoadedResource
import rpc.ApplicationError
import rpc.MessageProcessor
import rpc.RpcException
import settings.DefaultSettingsTransform
import settings.SettingsData
import settings.SettingsTransform
import settings.SettingsV3Transform
import status.StatusChangedArgs
import time.TimeSource
import transport.Transport
import trim.PathTrim
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit

class SharedAdapter(@JvmField val target: Any?) :
    MessageProcessor,
    ActivityResultCallback<ActivityResult>,
    ResourceConverter,
    zzgcf<Any?>,
    NetworkResultListener,
    EventBundleListener,
    OnTokenCanceledListener {

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, format: FileFormat, temp: Boolean): String {
            val builder = StringBuilder("lottie_cache_").append(url.replace(Regex("\\W+"), ""))
            val extension = format.extension
            return builder.append(if (temp) ".temp$extension" else extension).toString()
        }
    }

    /**
     * Requires target to be a TaskCompletionSource and reacts to cancellation by calling u17 on
     * its IkX field.
     */
    override fun onCanceled() {
        (target as TaskCompletionSource<*>).IkX.u17()
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsData {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = DefaultSettingsTransform()
        } else {
            transform = SettingsV3Transform()
        }
        return transform.build(target as TimeSource, json)
    }

    /**
     * Passes all five arguments unchanged to X6f on the target, which must be a zzlh.
     */
    override fun onResult(
        name: String,
        status: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        (target as zzlh).X6f(name, status, error, body, headers)
    }

    /**
     * Walks the list from last to first and applies each visible, non-null trim to the same path
     * in turn, dividing start and end by 100 and offset by 360; for start 25, end 75 and offset 90
     * the call receives 0.25, 0.75 and 0.25.
     */
    fun applyTrimPaths(path: Path) {
        val trimPaths = target as List<*>
        var index = trimPaths.size
        // Pre-decrement makes the first pass use size - 1, and an empty list runs no iterations.
        while (--index >= 0) {
            val trimPath = trimPaths[index] as PathTrim?
            if (trimPath != null && !trimPath.hidden) {
                PathTrimming.trim(
                    path,
                    trimPath.start.floatValue() / 100.0f,
                    trimPath.end.floatValue() / 100.0f,
                    trimPath.offset.floatValue() / 360.0f
                )
            }
        }
    }

    /**
     * Accepts only a null or empty source and throws for any other value; the bundle is passed to
     * X on the target zzik under "auto" and "_err" with the current wall-clock time.
     */
    override fun onEvent(bundle: Bundle, source: String?) {
        val empty = TextUtils.isEmpty(source)
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        val client = target as zzik
        client.X("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, format: FileFormat): File {
        val fileName = cacheFileName(url, format, true)
        val file = File(cacheDirectory(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * A null resource yields null; otherwise it is wrapped in a LazyDrawableResource using target
     * as the Resources, and options is not consulted.
     */
    override fun convert(resource: LoadedResource?, options: LoadOptions): LoadedResource? {
        val resources = target as Resources
        return if (resource == null) null else LazyDrawableResource(resources, resource)
    }

    /**
     * Extracts billing's response code from the result data, sends it with the data extras (null
     * when there is no data) to the activity's hm receiver if one is set, logs when resultCode is
     * not -1 (Activity.RESULT_OK) or the response code is non-zero, and finishes the activity in
     * every case.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").IkX
        val receiver = activity.hm
        receiver?.send(responseCode, data?.extras)
        val resultCode = result.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                String.format(
                    "External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                    resultCode, responseCode
                )
            )
        }
        activity.finish()
    }

    /**
     * Runs on every temp-file write; a plain file occupying the directory path is deleted first,
     * because mkdirs cannot create a directory where a file already exists.
     */
    fun cacheDirectory(): File {
        val file = File((target as Context).cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    @Throws(IOException::class, RpcException::class)
    override fun process(input: Protocol, output: Protocol): Boolean {
        val message = input.readMessageBegin()
        val seqId = message.seqId
        try {
            if (message.name == "onStatusChanged") {
                val args = StatusChangedArgs()
                args.read(input)
                input.readMessageEnd()
                val source = args.source
                val status = args.status
                val time = args.time
                PlayerDeviceService.onStatusChanged(source, status, time)
            } else {
                // Skips the unknown call's arguments (a struct).
                ProtocolUtil.skip(input, 12.toByte())
                // Ending the message after skipping leaves the input positioned at the next call.
                input.readMessageEnd()
                val error = ApplicationError(1, "Invalid method name: '" + message.name + "'")
                // The reply reuses the call's name and sequence id so the caller can match it,
                // with message type 3 for both error replies.
                output.writeMessageBegin(Message(message.name, message.seqId, 3.toByte()))
                error.write(output)
                output.writeMessageEnd()
                (output.transport as Transport).flush()
            }
            return true
        } catch (e: ProtocolError) {
            // A ProtocolError while reading arguments is answered with code 7 and the error's
            // message, and the method returns false instead of true.
            input.readMessageEnd()
            val error = ApplicationError(7, e.message)
            output.writeMessageBegin(Message(message.name, seqId, 3.toByte()))
            error.write(output)
            output.writeMessageEnd()
            (output.transport as Transport).flush()
            return false
        }
    }

    /**
     * Forwards only the failure's message, which may be null, to zzb on the target zzdff.
     */
    override fun zza(e: Throwable) {
        (target as zzdff).zzb(e.message)
    }

    /**
     * Casts the value to zzay and hands it to zza on the target, so a value of another type throws
     * ClassCastException.
     */
    override fun zzb(o: Any?) {
        (target as zzdff).zza(o as zzay)
    }

    /**
     * Kind 12 yields a connection pool keeping up to 5 idle connections for 5 minutes; any other
     * kind yields an empty ArrayList, the form applyTrimPaths casts to.
     */
    constructor(kind: Int) : this(
        if (kind != 12) ArrayList<Any?>() else ConnectionPoolCore(5, 5, TimeUnit.MINUTES)
    )

    /**
     * Keeps the application context rather than the given one, so an Activity passed in is not
     * retained.
     */
    constructor(context: Context) : this(context.applicationContext as Any)

    constructor(resources: Resources) : this(resources as Any)

    /**
     * Same pool limits as kind 12, with the keep-alive of 5 measured in the given unit.
     */
    constructor(timeUnit: TimeUnit) : this(ConnectionPoolCore(5, 5, timeUnit))
}
