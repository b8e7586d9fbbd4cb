/*
 * Runs one of twenty kinds of deferred job from a single Runnable: the constructor stores an
 * integer selector and two untyped slots, and run() switches on the selector and casts target and
 * argument to the types that branch expects. Branches range from draining a serial executor and
 * removing pending entries from collections, through forwarding to static callbacks, to UI work
 * that parses JSON into list adapters, fills text fields and raises the soft keyboard. One branch
 * saves or clears playback positions in SQLite, and searchAndReport fetches a page over HTTP,
 * turns it into link items and posts them to the main thread. If the selector and the runtime
 * classes of the slots disagree, run() fails with ClassCastException. Nothing is kept between runs
 * except the three constructor values, so the caller must post each instance to the thread its
 * branch needs.
 */
package app.dispatch4

import app.analytics.Analytics
import app.browser.BrowserWebViewClient
import app.browser.PlaybackInfo
import app.binding.InputListBinding as ContainerListBinding
import app.binding.ContainerListBinding as DeviceListBinding
import app.binding.EditBinding
import app.dialog.PinDialog
import app.ui.CastsFragment
import app.ui.PlayerFragment
import app.ui.WifiSearchFragment2
import org.jsoup.Jsoup as DocumentParser
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest
import lifecycle.ListenerRegistry
import media.AppExecutors
import app.media3.LongKeyStore
import media.MediaLink
import app.media3.MediaItem as PlayableMedia
import app.dispatch.NoOpAdapter
import app.media.CookieSpec
import app.media.MediaParser
import app.media.WebCookieStore
import smart.tv.remote.control.roku.activity.FireTVKeyboardInputActivity
import smart.tv.remote.control.roku.activity.WebCastImageActivity
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.ConnectEvent
import androidx.fragment.app.strictmode.Violation as PolicyViolation
import text.Strings
import timeout.TimeoutPolicy

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Si_2
import androidx.fragment.app.X6f_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.SidecarBackend as SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.storage.B_2
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Kb
import com.inmobi.media.S9
import com.inmobi.media.X5
import com.inmobi.media.h1
import com.inmobi.media.k7
import com.inmobi.media.p5
import com.inmobi.media.w0
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import java.util.Vector
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.max

/**
 * Runs one of several deferred tasks, chosen by [type], on [target] with [argument].
 */
class TaskRunnable(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {


    /**
     * Selectors 0 through 19 have their own branches; every other value, negatives included,
     * reaches the else branch and is treated as a connection-error report.
     */
    override fun run() {

        when (type) {
            0 -> {
                val executor = this.target as TaskQueue.SerialExecutor
                val task = this.argument as Runnable
                // The finally makes scheduleNext run even when the task throws, so the serial
                // executor moves on to its next queued task; the task's exception still propagates
                // after the hand-off.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> {
                val controller = this.target as Si_2
                val operation = this.argument as Si_2.IkX_2
                // Removing from both collections clears every reference the controller holds to
                // this operation; removing an element that is absent leaves a collection
                // unchanged.
                controller.f.remove(operation)
                controller.iE_.remove(operation)
            }
            2 ->  {
                val fragmentName = this.target as String
                val violation = this.argument as PolicyViolation
                // Logging before the throw puts the fragment name in the log, then rethrowing
                // crashes the thread running this runnable, which is the death penalty the message
                // names.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }
            3 -> {
                val context: Context = this.argument as Context
                // On API 28 and above createAsync returns a main-looper handler that posts
                // asynchronous messages; older versions get a plain main-looper handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    androidx.core.os.HandlerCompat.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // max(1000, 1) is 1000, so nextInt is in 0..999 and the delay below falls between
                // 5000 and 5999 ms; for example, a draw of 250 gives 5250 ms.
                val nextInt = Random().nextInt(max(1000, 1))
                // The profile write runs on a new background thread started after the delay, so
                // the disk work stays off the main looper.
                handler.postDelayed({ Thread { androidx.profileinstaller.ProfileInstaller.writeProfile(context) }.start() }, (nextInt + 5000).toLong())
                return
            }
            4 ->{
                (this.target as NoOpAdapter)

                Collections.emptyList<Any>()

                return

            }
            5 -> {
                // The nullable casts pass a null target or argument straight through to IkX
                // instead of failing here.
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.IkX(
                    this.target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper?,
                    this.argument as WindowLayoutInfo?
                )
            }
            6 -> {
                val d = (this.target as B_2)
                val el = (this.argument)
                // A null argument throws NullPointerException here, before the lock is taken or
                // any collection is touched.
                Preconditions.checkNotNull(el)
                // All three removals happen under the monitor of d.iE_.IkX, so other code locking
                // the same object sees either none of them or all of them.
                synchronized(d.iE_.IkX) {
                    d.f.remove(el)
                    d.IkX.remove(el)
                    ListenerRegistry.instance.remove(el)
                }
            }
            7 -> {
                // Branches 7 to 12 only forward to static functions, and their nullable casts
                // accept null; a non-null value of the wrong class still throws
                // ClassCastException.
                Kb.b((this.target as Kb?), (this.argument as InMobiAdRequestStatus?));
                return
            }
            8 -> {
                Kb.a(this.target as Kb?,this.argument as h1?);
                return
            }
            9 -> {
                        X5.a((this.target as X5?), this.argument as Context?)

                return
            }

            10 -> {
                // Unlike the branches around it, target is passed here without a cast.
                k7.a(this.target, this.argument as k7?);

                return
            }
            11 ->{
                p5.a(this.target as p5?, this.argument as String?);
                return
            }

            12 -> {
                w0.b(this.target as w0?,this.argument as S9?)
                return
            }

            13 ->{
                // Here target holds JSON text; a null or empty string skips the whole block, and a
                // malformed one throws JSONException out of run because nothing here catches it.
                val newState = this.target as String?
                val key = this.argument as FireTVKeyboardInputActivity


                    if (!TextUtils.isEmpty(newState)) {

                        val keyboardWrapper = JSONObject(newState)
                        // When the flag in the JSON matches, the field switches to a
                        // visible-password text class with suggestions disabled.
                        if (keyboardWrapper.optString(Strings.decode("", "")) == Strings.decode("", "")) {
                            (key.binding as EditBinding?)?.inputField?.inputType =
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        }



                        // optString returns an empty string for a missing key, so in that case the
                        // prefill below is skipped.
                        val oldState = keyboardWrapper.optString(Strings.decode("", ""))
                        Strings.decode("", "")

                        if (oldState.length > 0) {
                            // The flag is set before setText because setText delivers its
                            // text-change callbacks synchronously, so they already see it set; the
                            // selection then moves the cursor to the end of the new text.
                            key.suppressTextChange = true
                            (key.binding as EditBinding?)?.inputField?.setText(oldState)
                            (key.binding as EditBinding?)?.inputField?.let { it.setSelection(it.text!!.length) }



                        }
                        (key.binding as EditBinding?)?.inputField?.requestFocus()
                        // The field is focused first because showSoftInput acts on a focused view;
                        // flags 0 requests the keyboard with no extra options.
                        val imm: InputMethodManager =
                            key.getSystemService(Strings.decode("", "")) as InputMethodManager
                        imm.showSoftInput((key.binding as EditBinding?)?.inputField, 0)
                    }


                return
            }
            14 ->{
                val newState = this.target as String
                val key = this.argument as WebCastImageActivity
                // pictures stays 0 if parsing throws, which makes the load-more handling below end
                // loading instead of completing a page.
                var pictures = 0
                try {
                    val jsonObject = JSONObject(newState)
                    val pageArray = jsonObject.optJSONObject(Strings.decode("", ""))
                        .optJSONArray(Strings.decode("", ""))
                    val itemArray = jsonObject.optJSONArray(Strings.decode("", ""))
                    val arrayList = ArrayList<PlaybackInfo>()
                    // A missing item array leaves the list empty, so this page adds or sets
                    // nothing.
                    if (itemArray != null) {
                        val length: Int = itemArray.length()
                        for (i in 0 until length) {
                            val itemJson = itemArray.optJSONObject(i)
                            // Each item becomes a PlaybackInfo with seeking true and mediaType 3;
                            // a missing details object leaves mimeType null and bufferState and
                            // retryCount at 0.
                            val t = PlaybackInfo()
                            t.seeking = true
                            itemJson.optString(Strings.decode("", ""))
                            t.title = itemJson.optString(Strings.decode("", ""))
                            t.url = itemJson.optString(Strings.decode("", ""))
                            t.tag = itemJson.optString(Strings.decode("", ""))
                            t.mediaType = 3
                            val details = itemJson.optJSONObject(Strings.decode("", ""))
                            t.mimeType = details?.optString(Strings.decode("", ""))
                            t.bufferState = details?.optInt(Strings.decode("", "")) ?: 0
                            t.retryCount = details?.optInt(Strings.decode("", "")) ?: 0
                            arrayList.add(t)
                        }
                    }
                    pictures = arrayList.size
                    Strings.decode("", "")
                    val string = Strings.decode("", "") + key.position
                    Strings.decode("", "")
                    // A position above 1 appends this page to the adapter and keeps its raw JSON;
                    // otherwise the page replaces the list and the stored JSON is reset to this
                    // page only. For example, position 1 resets and position 3 appends.
                    if (key.position > 1) {
                        key.pendingJsons.add(newState)
                        key.adapter?.addData(arrayList)
                    } else {
                        key.pendingJsons.clear()
                        key.pendingJsons.add(newState)
                        key.adapter?.setList(arrayList)
                    }
                    // An empty adapter shows contentPanel and hides the list; a null adapter makes
                    // the comparison false, so the list stays visible.
                    if (key.adapter?.data?.isEmpty() == true) {
                        (key.binding as ContainerListBinding).contentPanel.visibility = View.VISIBLE
                        (key.binding as ContainerListBinding).listView.visibility = View.GONE
                    } else {
                        (key.binding as ContainerListBinding).contentPanel.visibility = View.GONE
                        (key.binding as ContainerListBinding).listView.visibility = View.VISIBLE
                    }
                    // The next position comes from the first entry of pageArray; if that entry or
                    // its number is missing, position keeps its current value.
                    key.position = pageArray?.optJSONObject(0)?.optInt(Strings.decode("", "")) ?: key.position
                    Strings.decode("", "")
                    val st2 = Strings.decode("", "") + key.position
                    Strings.decode("", "")


                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                val listAdapter = key.adapter
                // The adapter must carry a load-more module; without one this branch throws
                // IllegalStateException after the list has been updated.
                if (listAdapter?.mLoadMoreModule == null) {
                    throw IllegalStateException("Please first implements LoadMoreModule")
                }
                // a page with pictures lets the list's end ask for the next; an empty one ends loading more
                if (pictures > 0) listAdapter.mLoadMoreModule?.loadMoreComplete() else listAdapter.mLoadMoreModule?.loadMoreEnd()
                // The loading dialog is dismissed and an analytics event is logged for every page
                // that reaches this point, whether parsing succeeded or not.
                key.loadingDialog?.dismiss()
                Analytics.logEvent(key, Strings.decode("", ""), Strings.decode("", ""))
                return
            }
            15 ->{
                val newState = (this.target as CastManager)
                val key = this.argument as PlayableMedia



                    // A position of 0 saves nothing. If the known duration minus the position is
                    // 2000 ms or less, the stored entry for this cover URL is deleted instead of
                    // saved; for example, duration 600000 and position 599000 leave 1000, so the
                    // entry is deleted, while position 590000 leaves 10000, so it is saved.
                    if (newState.position != 0L) {
                        if ((newState.currentMedia?.getDuration() ?: 0L) > 0L
                            && (newState.currentMedia?.getDuration() ?: 0L) - newState.position <= 2000L
                        ) {
                            val histrory = LongKeyStore(BaseApp.instance!!.applicationContext)
                            val coverUrl = key.getCoverUrl()
                            if (coverUrl != null) {
                                // Without a database helper the branch returns and nothing is
                                // stored.
                                val helper = histrory.dbHelper ?: return
                                var database: SQLiteDatabase? = null
                                try {
                                    database = helper.writableDatabase
                                    database.beginTransaction()
                                    if (database.isOpen) {
                                        database.delete(
                                            Strings.decode("", ""),
                                            Strings.decode("", ""),
                                            arrayOf(coverUrl)
                                        )
                                    }
                                    // This line is reached only if no exception came first;
                                    // endTransaction in the finally then commits, otherwise it
                                    // rolls back.
                                    database.setTransactionSuccessful()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    // The finally ends any open transaction and closes the
                                    // database, and it prints any error from that cleanup instead
                                    // of throwing it.
                                    if (database != null) {
                                        try {
                                            if (database.inTransaction()) {
                                                database.endTransaction()
                                            }
                                            database.close()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                            return
                        }
                        val histroy = LongKeyStore(BaseApp.instance!!.applicationContext)
                        val coverUrl = key.getCoverUrl()
                        val position = newState.position
                        if (coverUrl != null) {
                            val helper = histroy.dbHelper
                            if (helper != null) {
                                var database: SQLiteDatabase? = null
                                try {
                                    database = helper.writableDatabase
                                    database.beginTransaction()
                                    if (database.isOpen) {
                                        val values = ContentValues()
                                        values.put(Strings.decode("", ""), coverUrl)
                                        values.put(Strings.decode("", ""), position)
                                        // Deleting before inserting in the same transaction
                                        // replaces whatever row matched this cover URL with the
                                        // new position.
                                        database.delete(
                                            Strings.decode("", ""),
                                            Strings.decode("", ""),
                                            arrayOf(coverUrl)
                                        )
                                        database.insert(Strings.decode("", ""), null, values)
                                    }
                                    // An exception thrown before this line leaves the transaction
                                    // unmarked, so the delete above is rolled back as well.
                                    database.setTransactionSuccessful()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    if (database != null) {
                                        try {
                                            if (database.inTransaction()) {
                                                database.endTransaction()
                                            }
                                            database.close()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }

                    }


                return
            }
            16 -> {
                // searchAndReport blocks on a network call, so selector 16 must run off the main
                // thread, where Android rejects network I/O.
                searchAndReport();

                return

            }
            17 -> {
                val editText: EditText = this.target as EditText
                val key = this.argument as PinDialog
                // The field is focused first so that the dialog's activity input manager can show
                // the keyboard for it.
                editText.requestFocus()
                val imm: InputMethodManager =
                    key.activity.getSystemService(Strings.decode("", "")) as InputMethodManager
                imm.showSoftInput(editText, 0)
                return
            }
            18 -> {
                val newState = (this.target as CastsFragment.CastListFragment)
                val key = this.argument as ArrayList<smart.tv.remote.control.roku.cast.MediaItem>


                    // The adapter and list are touched only while the fragment is active, so views
                    // of an inactive fragment are left alone.
                    if (newState.isActive()) {
                        newState.deviceAdapter?.setItems(key)
                        (newState.binding as DeviceListBinding).listView.adapter = newState.deviceAdapter
                        (newState.binding as DeviceListBinding).innerView.view.visibility =
                            if (newState.deviceAdapter?.items?.isEmpty() == false) View.GONE else View.VISIBLE

                    }


                return
            }
            19 -> {
                val newState = (this.target as PlayerFragment)
                val key = this.argument as View


                    if (newState.isActive()) {
                        val lp = key.layoutParams
                        if (lp != null) {
                            // LayoutParams height is in pixels, so currentIndex is used as a pixel
                            // height; without layout params the height is kept, but the view is
                            // still re-laid out and shown.
                            lp.height =
                                newState.currentIndex

                        }
                        key.requestLayout()
                        key.visibility = View.VISIBLE
                    }



                return
            }
            else ->{
                val newState = (this.target as WifiSearchFragment2)
                val key = this.argument as ConnectEvent

                    // The progress indicator is dismissed before the error is shown, so the
                    // event's message replaces the spinner.
                    newState.dismissProgress()
                    newState.showConnectError(key.message)


            }
        }
    }

    /**
     * Fetches the URL in argument with OkHttp, matches the final URL after redirects against
     * several markers to pick a MediaParser routine, and collects CookieSpec results. Every result
     * is then tagged with the source URL; if the first result's domain has a given prefix, all
     * results become MediaLink items posted to the main thread. This method blocks for the whole
     * request.
     */
    private fun searchAndReport() {

        val hammer = this.target as BrowserWebViewClient
        val lube = this.argument as String

        hammer.owner.binding
        var i: Int
        val list = ArrayList<CookieSpec>()
            try {
                try {
                    val p = Pattern.compile(Strings.decode("", ""))
                    val m = p.matcher(lube)
                    // i records whether the pattern matched the requested URL; it is consulted
                    // only when no marker matches the final URL, where it selects parseLinkEntries
                    // over parseFallbackEntries.
                    i = if (m.find()) 1 else 0
                    val builder = HttpClient.Builder()
                    // Connect, read and write timeouts all use the same TimeoutPolicy value,
                    // converted to milliseconds.
                    builder.connectTimeout(TimeoutPolicy.defaultTimeout(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS)
                    builder.readTimeout(TimeoutPolicy.defaultTimeout(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS)
                    builder.writeTimeout(TimeoutPolicy.defaultTimeout(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS)
                    builder.cookieJar(WebCookieStore())
                    // With redirects followed, response.request().url() gives the URL after
                    // redirects, so the classification below uses that final URL rather than lube.
                    builder.followRedirects(true)
                    val client = builder.build()
                    val requestBuilder = HttpRequest.Builder()
                    requestBuilder.url(
                        lube.replace(Strings.decode("", ""), Strings.decode("", ""))
                    )
                    requestBuilder.addHeader(
                        Strings.decode("", ""),
                        Strings.decode("", "")
                    )
                    requestBuilder.addHeader(
                        Strings.decode("", ""),
                        Strings.decode("", "")
                    )
                    // execute() runs the call on the current thread and returns only when the
                    // response arrives or the call fails.
                    val response = client.newCall(requestBuilder.build()).execute()
                    if (response.isSuccessful()) {
                            // string() reads the whole body into memory, because the parsers below
                            // need the full document.
                            val doc = response.body()!!.string()
                            val s = response.request().url().toString()
                            // The markers are tested in order and the first match wins, so a URL
                            // containing several markers takes the earliest branch.
                            if (s.contains(Strings.decode("", ""))) {
                                val spec =CookieSpec()
                                // Port 15 marks a direct result; only port 14 gets the cookie-JSON
                                // treatment in the loop below, so this entry receives a comment
                                // there instead.
                                spec.port = 15
                                spec.domain = Strings.decode("", "")
                                list.add(spec)
                            } else if (s.contains(Strings.decode("", ""))) {
                                val pattern = Pattern.compile(Strings.decode("", ""))
                                val matcher = pattern.matcher(s)
                                if (matcher.find()) {
                                    MediaParser.parseEmbeddedResults(matcher.group(1), doc, list)
                                }
                            } else if (s.contains(Strings.decode("", ""))) {
                                val endindex = s.indexOf(Strings.decode("", ""))
                                // The end of the slice is searched for from 15 characters past the
                                // start; if none is found, the slice runs to the end of the URL.
                                // For example, a start at 20 and an end at 50 pass s.substring(20,
                                // 50).
                                val startindex = s.indexOf(Strings.decode("", ""), endindex + 15)

                                MediaParser.parseEmbeddedResults(
                                    if (startindex < 0) s.substring(endindex) else s.substring(
                                        endindex,
                                        startindex
                                    ), doc, list
                                )
                            } else if (s.contains(Strings.decode("", ""))) {
                                MediaParser.parseFallbackEntries(s,doc,list)
                            } else if (s.contains(Strings.decode("", ""))) {
                                val pattern3 =Pattern.compile(Strings.decode("", ""))
                                val matcher = pattern3.matcher(s)
                                if (matcher.find()) {
                                    MediaParser.parseEmbeddedResults(matcher.group(1), doc, list)
                                }
                            } else if (s.contains(Strings.decode("", ""))) {
                                val spec = CookieSpec()
                                spec.port = 15
                                spec.domain = Strings.decode("", "")
                                list.add(spec)
                            } else if (i != 0) {


                                MediaParser.parseLinkEntries(s, doc, list)

                            } else {
                                MediaParser.parseFallbackEntries(s,doc,list)
                            }
                            // If the first entry lacks a path or a name, applyMetadata fills the
                            // entries from the fetched document.
                            if (list.size > 0 && (TextUtils.isEmpty(list[0].path) || TextUtils.isEmpty(
                                    list[0].name
                                ))
                            ) {
                                MediaParser.applyMetadata(list,doc)
                            }

                            // An empty result gets a single port-15 entry, but only when the
                            // document contains the selected element.
                            if (list.isEmpty()) {
                                val element = DocumentParser.parse(doc).selectFirst(Strings.decode("", ""))
                                if (element != null) {

                                        val spec = CookieSpec()
                                        spec.port = 15
                                        spec.domain = Strings.decode("", "")
                                        list.add(spec)

                                }
                            }

                    } else {
                            // A non-successful response yields one port-15 entry, whose domain
                            // depends on whether the status is 404.
                            val spec = CookieSpec()
                            spec.port = 15
                            if (response.code() == 404) {
                                spec.domain = Strings.decode("", "")
                            } else {
                                spec.domain = Strings.decode("", "")
                            }
                            list.add(spec)

                    }
                } catch (e: java.lang.Exception) {
                    // Exceptions and errors are printed and swallowed, so the list keeps whatever
                    // was added before the failure and the loop below still runs.
                    e.printStackTrace()
                } catch (e: java.lang.Error) {
                    e.printStackTrace()
                }
            } catch (e2: Throwable) {
                // The outer catch rethrows any other throwable unchanged.
                throw e2
            }


        for (item in list) {
            // Port-14 entries have each attribute forced to a fixed domain and to secure before
            // being serialized into a JSON array, which then replaces the entry's domain; every
            // other entry gets a fixed comment instead.
            if (item.port == 14) {

                val allIn = JSONArray()
                item.attributes.forEach {
                    it.domain = Strings.decode("", "")
                    it.secure = true
                        val o = JSONObject();
                    try {
                        o.put(Strings.decode("", ""),it.name)
                        o.put(Strings.decode("", ""),it.httpOnly)
                        o.put(Strings.decode("", ""),it.value)
                        o.put(Strings.decode("", ""),it.domain)
                        o.put(Strings.decode("", ""), it.secure)
                        o.put(Strings.decode("", ""),it.path)
                    } catch (e: JSONException) {
                        // A JSONException is printed and the partly filled object is still added
                        // to the array.
                        e.printStackTrace()
                    }
                    allIn.put(o)
                }

                item.domain = allIn.toString()
            } else {

                item.comment = Strings.decode("", "")
            }
            // Every entry, whatever its port, records the requested URL and gets maxAge 1.
            item.originUrl = lube
            item.maxAge = 1
        }




        if (list.size > 0) {
            // Only the first entry's domain is checked, but once it matches, every entry in the
            // list is converted.
            if (list[0].domain.startsWith(Strings.decode("", ""))) {
                val items = Vector<MediaLink>()
                list.forEach {
                    val urls = Strings.decode("", "")
                    val font = Strings.decode("", "")
                    val yeah = it.port
                    val bindingItem = MediaLink()
                    bindingItem.title = it.domain
                    // Port 13 selects one URL and every other port another; title comes from
                    // domain, cover from expiresAt and subtitle from comment.
                    val nextUrl = if (it.port == 13) {
                        Strings.decode("", "")
                    } else {
                        Strings.decode("", "")
                    }
                    bindingItem.url = nextUrl
                    bindingItem.cover = it.expiresAt
                    bindingItem.subtitle = it.comment
                    items.add(bindingItem)
                }

                // The requested URL is dropped from requestedUrls only on this path; when the list
                // is empty or the prefix does not match, it stays there.
                hammer.requestedUrls.remove(lube)

                // The items are handed to the main-thread executor inside an X6f_2 built with
                // selector 22, the web client and the Vector.
                AppExecutors.mainThread.execute(X6f_2(22, hammer, items))
            }
        }
    }

}
