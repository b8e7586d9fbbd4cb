/*
 * Runs one of many small deferred jobs chosen by an integer type, casting the untyped target to
 * whatever that job needs. Most branches make one call on the target. The larger ones send an
 * OkHttp request built from ApiClient.baseUrl, rebuild the shared audio list in MediaCache from
 * MediaStore, and download a JSON stream list, then sort it and post it to the main thread. A
 * target of the wrong class throws ClassCastException, and any type outside 0 to 28 is treated as
 * a StatusPoller.
 */
package app.feedback

import android.app.Activity
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.WebView
import androidx.activity.f_2
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.emoji2.text.X_2
import androidx.recyclerview.widget.RecyclerView
import app.cast.NetworkClient as ApiClient
import app.cast.ApiResponseCallback as ResponseCallback
import callbacks.ActionCallback
import com.connectsdk.discovery.DiscoveryManager
import com.google.firebase.storage.Qd_2
import com.inmobi.media.A2
import com.inmobi.media.Kb
import com.inmobi.media.M6_2
import com.inmobi.media.P_2
import com.inmobi.media.S1
import com.inmobi.media.b_2
import com.inmobi.media.f8
import com.inmobi.media.p5
import com.inmobi.media.q1
import com.inmobi.media.u9
import com.inmobi.media.vc
import com.inmobi.media.wc
import com.inmobi.media.y5_2
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import app.binding.MarqueeItemBinding as ActivityControlBinding
import app.binding.ConstraintFrameListBinding as ActivityWifiSearchBinding
import dialogs.DialogList
import dialogs.DialogState
import fontloader.FontLoader
import handlers.KeyboardResponseHandler
import okhttp3.Request as HttpRequest
import app.ads.util.AdImageUtils as IconLoader
import media.AudioItem
import app.media3.FileUtils
import app.media3.IoHashUtils as IoUtils
import app.media3.AppExecutor as MainThread
import media.MediaCallback
import app.media3.SelectionModel as SelectionState
import app.media3.MediaOrderComparator as StreamComparator
import app.media3.DefaultMediaItem as StreamItem
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.Vector
import org.json.JSONException
import org.json.JSONObject
import polling.StatusPoller
import startup.AppInitializer as SessionInitializer
import smart.tv.remote.control.roku.activity.ControlActivity
import smart.tv.remote.control.roku.activity.FireTVKeyboardInputActivity
import smart.tv.remote.control.roku.activity.WebCastImageActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.MediaCache
import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.cast.StatusSheet as MediaListPage
import startup.AppInitializer
import text.Strings as StringCipher
import util.Reporter
import text.Strings
import app.util2.ActivityTracker

/**
 * type 26 is the only branch that accepts a null target; every other branch casts to a non-null
 * type and throws on null.
 */
class TaskRunnable(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        // The type selects which task is run on the target.
        when (type) {
            0 -> (target as FeedbackActivity).reasonRecyclerView.requestLayout()
            1 -> (target as X_2.f_2).iE_()
            2 -> {
                (target as DialogState).run {
                    // Locking the DialogState makes clearing isShowing and calling onHidden one
                    // step for any other code synchronized on the same object; the flag is cleared
                    // before onHidden runs.
                    synchronized(this) {
                        isShowing = false
                        dialog.onHidden()
                    }
                }
            }
            3 -> {
                target as DialogList
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            4 -> (target as DiscoveryManager).rescan()
            5 -> {
                val a = target as Activity
                // A destroyed activity is skipped, so the tracker never receives one whose
                // lifecycle has already ended.
                if (!a.isDestroyed) {
                    ActivityTracker.getInstance().track(a)
                }
            }
            6 -> {
                (target as Qd_2).run {
                    // R2A runs even if ZnT throws, and the exception still leaves run afterwards.
                    try {
                        ZnT()
                    } finally {
                        R2A()
                    }
                }
            }

            // Types 7 to 19 each pass the target to a static method of the class named in that
            // branch; the cast differs per branch, for example a WebView for 11 and a JSONObject
            // for 16.
            7 -> A2.a(target as A2)
            8 -> Kb.a(target as Kb)
            9 -> M6_2.d(target as M6_2)
            10 -> P_2.b(target as ActionCallback)
            11 -> S1.a(target as WebView)
            12 -> b_2.b(target as b_2)
            13 -> f8.a(target as f8)
            14 -> p5.a(target as p5)
            15 -> q1.e(target as q1)
            16 -> u9.b(target as JSONObject)
            17 -> vc.a(target as wc)
            18 -> y5_2.a(target as y5_2)
            19 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            20 -> (target as IconLoader.IconCallback).onIconUnavailable()
            21 -> (target as FontLoader).config.mPrefetcher.prefetchDefaultFontManager()

            22 -> {
                // Copies the frame's current height into its layout params, fixing it at that
                // size; unlike type 25 there is no check, so an unmeasured frame with height 0
                // gets a height of 0.
                val activity = target as ControlActivity
                (activity.binding as ActivityControlBinding).frame.layoutParams.height =
                    (activity.binding as ActivityControlBinding).frame.height
            }
            23 -> {
                val activity = target as FireTVKeyboardInputActivity
                val apiClient = ApiClient.getInstance()
                val handler = KeyboardResponseHandler(activity)
                // BaseApp.instance must already be set; the !! throws NullPointerException
                // otherwise.
                val app = BaseApp.instance!!
                AppInitializer.init(app)
                SessionInitializer.init(app)
                // TextUtils.isEmpty is true for null or empty, and in that case no request is sent
                // and only the report call runs.
                if (TextUtils.isEmpty(ApiClient.baseUrl)) {
                    Reporter.report("", "", "", "", "", "", "", "")
                } else {
                    // The request URL is the base URL placed between two decoded fragments.
                    val url = StringCipher.decode("", "") + ApiClient.baseUrl + StringCipher.decode("", "")
                    val builder = HttpRequest.Builder()
                    builder.url(url)
                    val headerName = StringCipher.decode("", "")
                    val headerValue = StringCipher.decode("", "")
                    builder.addHeader(headerName, headerValue)
                    val tokenHeaderName = StringCipher.decode("", "")
                    val deviceToken = ApiClient.deviceToken
                    // A null device token is sent as an empty header value, so the header is still
                    // added.
                    builder.addHeader(tokenHeaderName, deviceToken ?: "")
                    val request = builder.build()
                    val message = Strings.builder("", "")
                        .append(StringCipher.decode("", "")).append(request.url())
                        .append(StringCipher.decode("", "")).append(ApiClient.deviceToken).toString()
                    StringCipher.decode("", "")
                    // The HTTP client is created on first use; if it is still null afterwards, the
                    // request is not sent and nothing is reported.
                    if (apiClient.httpClient == null) {
                        apiClient.createHttpClient()
                    }
                    val client = apiClient.httpClient
                    if (client != null) {
                        // enqueue runs the call asynchronously, so this branch returns at once and
                        // the response goes to ResponseCallback, which holds the handler and the
                        // client.
                        client.newCall(request).enqueue(ResponseCallback(handler, apiClient))
                    }
                }
            }

            // loadingDialog is nullable, so this does nothing when no dialog exists.
            24 -> {
                (target as WebCastImageActivity).loadingDialog?.dismiss()
            }
            25 -> {
                (target as WifiSearchActivity).run {
                    val height = (binding as ActivityWifiSearchBinding).list.height
                    // Only a positive height is copied, so an unmeasured list with height 0 keeps
                    // its current params; a measured 480 pixels becomes a fixed height of 480.
                    if (height > 0)
                        (binding as ActivityWifiSearchBinding).list.layoutParams.height = height

                }
            }
            26 -> {
                // Below API 30, when a cache is already loaded, it is pruned and reused; otherwise
                // MediaStore is queried again and the cache is replaced.
                val callback = target as MediaCallback?
                if (MediaCache.items != null && Build.VERSION.SDK_INT < 30) {
                    // With a null callback this path neither prunes nor delivers anything.
                    if (callback != null) {
                        // Drop cached items whose files are no longer valid.
                        val invalid = ArrayList<MediaItem>()
                        // Invalid items are collected first and removed afterwards, because
                        // removing inside this index loop would shift later items and skip some of
                        // them.
                        for (i in 0 until MediaCache.items!!.size) {
                            val item = MediaCache.items!![i]
                            if (!FileUtils.fileExists(item.url)) {
                                invalid.add(item)
                            }
                        }
                        if (invalid.isNotEmpty()) {
                            MediaCache.items!!.removeAll(invalid)
                        }
                        // The callback receives the same list object that MediaCache holds, not a
                        // copy.
                        callback.onResult(MediaCache.items)
                    }
                } else {
                    // BaseApp.instance must be set here too, or the !! throws.
                    val context = BaseApp.instance!!.applicationContext
                    val arrayList = ArrayList<MediaItem>()
                    if (context != null) {
                        val contentResolver = context.contentResolver
                        // A query that throws is logged and treated as having no cursor, so the
                        // list stays empty and the cache becomes empty.
                        val query: Cursor? =
                            try {
                                contentResolver.query(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                                    StringCipher.decode("", "")
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        if (query != null) {
                            // All seven column indexes are looked up once, before the loop, using
                            // names returned by StringCipher.decode.
                            val columnIndex = query.getColumnIndex(StringCipher.decode("", ""))
                            val columnIndex2 = query.getColumnIndex(StringCipher.decode("", ""))
                            val columnIndex3 = query.getColumnIndex(StringCipher.decode("", ""))
                            val columnIndex4 = query.getColumnIndex(StringCipher.decode("", ""))
                            val columnIndex5 = query.getColumnIndex(StringCipher.decode("", ""))
                            val columnIndex6 = query.getColumnIndex(StringCipher.decode("", ""))
                            val columnIndex7 = query.getColumnIndex(StringCipher.decode("", ""))
                            while (query.moveToNext()) {
                                var size = 0L
                                var string: String? = null
                                var string2: String? = null
                                // If any column read throws, the error is logged and break ends
                                // the whole scan; rows added earlier are kept, and the cursor is
                                // still closed below.
                                try {
                                    size = query.getLong(columnIndex)
                                    query.getLong(columnIndex2)
                                    string = query.getString(columnIndex3)
                                    query.getString(columnIndex4)
                                    query.getInt(columnIndex5)
                                    query.getInt(columnIndex6)
                                    string2 = query.getString(columnIndex7)
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                    break
                                }
                                // A row is kept only when its first column is at least 1000 and
                                // its path is non-null: 999 is dropped and 1000 is kept.
                                if (size >= 1000L && string != null) {
                                    val file = File(string)
                                    // From API 30 the row is kept without checking the disk; below
                                    // 30, a path whose file is missing is dropped.
                                    if (Build.VERSION.SDK_INT >= 30 || file.exists()) {
                                        val audioItem = AudioItem()
                                        audioItem.path = string
                                        FileUtils.stripSuffix(string)
                                        audioItem.name = file.name
                                        audioItem.lastModified = file.lastModified()
                                        // info is left unset when the seventh column is null.
                                        if (string2 != null) {
                                            audioItem.info = string2
                                        }
                                        audioItem.size = size
                                        arrayList.add(audioItem)
                                    }
                                }
                            }
                            // This runs after the loop ends, whether normally or through break, so
                            // the cursor is closed in both cases.
                            IoUtils.closeQuietly(query)
                        }
                    }
                    // The cache is replaced even when the scan finds nothing, and it is updated
                    // even if the callback is null.
                    MediaCache.items = arrayList
                    callback?.onResult(arrayList)
                }
            }
            27 -> {
                // picker may be null, and then only the selection step runs.
                val a = (target as MediaListPage).picker
                a?.notifyDataSetChanged()
                // Sets the selected item to its current value, applying the same selection again.
                SelectionState.instance.run {
                    setSelectedItem(selectedItem)
                }
            }
            28 -> {
                // For this type the target is the URL string itself.
                val strUrl = target as String
                try {
                    val url = URL(strUrl)
                    val openConnection =
                        url.openConnection() as HttpURLConnection
                    openConnection.requestMethod = StringCipher.decode("", "")
                    openConnection.connect()
                    val inputStream = openConnection.inputStream
                    // Lines are joined without separators, so a body with the lines ab and cd is
                    // parsed as abcd.
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                    val stringBuilder = StringBuilder()
                    while (true) {
                        val readLine = bufferedReader.readLine() ?: break
                        stringBuilder.append(readLine)
                    }
                    inputStream.close()
                    val jSONObject = JSONObject(stringBuilder.toString())
                    // If the first object, the nested object or the array is missing, the task
                    // returns without posting anything.
                    val optJSONObject = jSONObject.optJSONObject(StringCipher.decode("", ""))
                    optJSONObject ?: return
                    val optJSONObject2 = optJSONObject.optJSONObject(StringCipher.decode("", ""))
                    optJSONObject2 ?: return
                    val optJSONArray = optJSONObject2.optJSONArray(StringCipher.decode("", ""))
                    optJSONArray ?: return
                    // The host starts as a decoded constant and is replaced only when the second
                    // top-level object exists.
                    var str = StringCipher.decode("", "")
                    val optJSONObject3 = jSONObject.optJSONObject(StringCipher.decode("", ""))
                    if (optJSONObject3 != null) {
                        str = optJSONObject3.optString(StringCipher.decode("", ""))
                    }
                    val vector = Vector<StreamItem>()
                    // getJSONObject throws JSONException for an entry that is not an object, and
                    // the outer catch then drops the whole list.
                    for (i in 0 until optJSONArray.length()) {
                        val optJSONObject4 =
                            optJSONArray.getJSONObject(i)
                        val k2 = StreamItem()
                        k2.url = optJSONObject4.optString(StringCipher.decode("", ""))
                        // optInt returns 0 when the key is missing or not numeric, and such items
                        // get no title.
                        k2.order = optJSONObject4.optInt(StringCipher.decode("", ""))
                        k2.key = optJSONObject4.optString(StringCipher.decode("", ""))
                        k2.host = str
                        if (k2.order != 0) {
                            // For example, order 3 gives a title of 3 followed by a decoded
                            // suffix.
                            k2.title = k2.order.toString() + StringCipher.decode("", "")
                        }
                        vector.add(k2)
                    }
                    try {
                        // The reversed comparator puts items in the opposite of StreamComparator's
                        // order; if sorting fails, the error is logged and the parsed order is
                        // kept.
                        Collections.sort(vector, Collections.reverseOrder(StreamComparator()))
                    } catch (e4: Exception) {
                        e4.printStackTrace()
                    }

                    // The sorted vector is handed to MainThread.INSTANCE.runOnMain inside an f_2
                    // built with 25.
                    MainThread.INSTANCE.runOnMain(f_2(vector, 25))
                } catch (e5: IOException) {
                    e5.printStackTrace()
                } catch (e6: JSONException) {
                    e6.printStackTrace()
                }
            }
            else -> (target as StatusPoller).run {
                // Every type not matched above, such as 29 or -1, ends up here; refresh and
                // scheduleNext run only while isActive() returns true.
                if (isActive()) {
                    refresh()
                    scheduleNext()
                }
            }
        }
    }
}
