/*
 * Runs one of many small deferred actions: a single Runnable picks its behavior from the integer f
 * and casts the stored object k to the type that branch expects. The branches collapse a toolbar,
 * dispatch lifecycle pause and stop events, and notify dialogs and callbacks. Others scan the
 * media store into PlaylistUtils.history, update views and fragments, send an HTTP request to a
 * device, and load emoji font data in IkX. No state is kept between runs beyond k and f; shared
 * state lives in the static holders the branches touch. A k whose type does not match f fails with
 * ClassCastException only when run executes.
 */
package androidx.activity

import app.ui.ChannelFragment
import app.ui.PhotoFragment
import app.ui.RemoteFragment2
import app.ui.RemoteFragment2.DefaultTextSupplier
import app.ui.TimedFragment
import app.ui.ViewUpdateRunnable

import fontutil.FontFileMapper
import fontutil.TypefaceFactory

import app.binding.ProgressPagerBinding
import app.binding.RecyclerLayoutBinding

import menu.MenuController

import app.dialog.RenameDialog

import text.Strings

import trace.Tracing

import events.EventDispatcher

import android.animation.AnimatorSet
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle as t6g_2
import androidx.lifecycle.v6_2

import app.device.media.DeviceMediaBrowser
import app.callback.Listener
import media.ClearDialog
import app.browser.BaseListDialog.ItemClickListener as ClickListener
import app.media3.FileUtils
import app.media3.IoHashUtils
import app.media3.SelectionModel
import app.media3.VideoEntry

import com.inmobi.media.C1_2
import com.inmobi.media.Kb
import com.inmobi.media.M6_2
import com.inmobi.media.bc
import com.inmobi.media.i5
import com.inmobi.media.q1
import com.inmobi.media.x7

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList

import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.activity.WebCastImageActivity
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.BackgroundService
import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.cast.PlaylistUtils
import smart.tv.remote.control.roku.fragments.AudioFragment
import smart.tv.remote.control.roku.widget.KeyPreImeEditText

import app.browser.BaseListDialog
import app.browser.BrowserWebViewClient
import app.browser.FormatFilter as Defaults
import app.browser.ResponseCallback
import app.browser.SharedValues
import web.ViewUtils

/**
 * Both fields are fixed at construction: f selects a branch of run and k is cast inside that
 * branch, so a mismatched pair is only detected when the action runs, not when it is built.
 */
class OJ_2(@JvmField val k: Any?, @JvmField val f: Int) : Runnable {
    override fun run() {
        // Values 1 to 27 have explicit branches; every other value, including 0 and negatives,
        // reaches the else branch and treats k as a DeviceMediaBrowser.
        when (f) {
            1 -> {
                val toolbar = k as Toolbar;
                val currentMenuItem = toolbar // Toolbar.collapseActionView() collapses its expanded item
                currentMenuItem?.collapseActionView()
            }

            2 -> IkX()

            3 -> {
                val owner = k as v6_2;
                // The two checks are independent: with owner.k and owner.f both 0 and q false, the
                // first sets q, so the second also dispatches ON_STOP in the same run.
                if (owner.k == 0) {
                    owner.q = true
                    owner.R2A.handleLifecycleEvent(t6g_2.Event.ON_PAUSE)
                }
                if (owner.f == 0 && owner.q) {
                    owner.R2A.handleLifecycleEvent(t6g_2.Event.ON_STOP)
                    owner.hm = true
                }
            }

            4 -> {
                val controller = k as MenuController.PendingAction;
                controller.perform()
            }

            5 -> {
                val listener = k as Listener;
                listener.onDismiss();
            }

            6 -> C1_2.a(k as C1_2)
            7 -> Kb.b(k as Kb)
            8 -> M6_2.e(k as M6_2)
            9 -> bc.a(k as bc)
            10 -> i5.c(k as i5)
            11 -> q1.c(k as q1)
            12 -> x7.a(k as WeakReference<*>)

            13 -> {
                val runnable = k as Runnable;
                runnable.run();
            }

            14 -> {
                val activity = k as BrowserActivity;
                // Skipped once the activity is finishing or destroyed, so a late post does not
                // touch a dying activity.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    Defaults.defaultLabel = ""
                    activity.showSearchResults(activity.pendingUrl)
                }
            }

            15 -> {
                val animatorSet = k as AnimatorSet;
                animatorSet.start();
            }

            16 -> {
                val activity = k as WebCastImageActivity;
                activity.loadingDialog?.dismiss()
            }

            17 -> {
                val clearDialog = k as ClearDialog?;
                // Rescans the media store when no cached history exists or on API 30 and above;
                // below 30 with a cache, the cached list is only pruned of files that no longer
                // exist.
                if (PlaylistUtils.history == null || Build.VERSION.SDK_INT >= 30) {
                    // The !! throws NullPointerException if BaseApp.instance is unset, before any
                    // query runs.
                    val context = BaseApp.instance!!.applicationContext
                    var entries: ArrayList<MediaItem>? = null
                    if (context != null) {
                        var cursor: Cursor? = null
                        try {
                            cursor = context.contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                null,
                                null,
                                null,
                                Strings.decode("", "")
                            )
                        } catch (e: Exception) {
                            // A failed query leaves cursor null, so history becomes an empty list
                            // rather than staying null.
                            e.printStackTrace()
                        }
                        entries = ArrayList<MediaItem>()
                        if (cursor != null) {
                            val firstLongIndex = cursor.getColumnIndex(Strings.decode("", ""))
                            val firstIntIndex = cursor.getColumnIndex(Strings.decode("", ""))
                            val pathIndex = cursor.getColumnIndex(Strings.decode("", ""))
                            val mimeTypeIndex = cursor.getColumnIndex(Strings.decode("", ""))
                            val secondIntIndex = cursor.getColumnIndex(Strings.decode("", ""))
                            val thirdIntIndex = cursor.getColumnIndex(Strings.decode("", ""))
                            val fourthIntIndex = cursor.getColumnIndex(Strings.decode("", ""))
                            val timestampIndex = cursor.getColumnIndex(Strings.decode("", ""))
                            while (cursor.moveToNext()) {
                                var filePath: String? = null
                                var cursorMime: String? = null
                                var modifiedValue = 0L
                                try {
                                    cursor.getLong(firstLongIndex)
                                    cursor.getInt(firstIntIndex)
                                    filePath = cursor.getString(pathIndex)
                                    cursorMime = cursor.getString(mimeTypeIndex)
                                    cursor.getInt(secondIntIndex)
                                    cursor.getInt(thirdIntIndex)
                                    cursor.getInt(fourthIntIndex)
                                    modifiedValue = cursor.getLong(timestampIndex)
                                } catch (e2: Exception) {
                                    e2.printStackTrace()
                                    // A failed column read stops the whole scan, keeping rows
                                    // already added; the cursor is still closed below.
                                    break
                                }
                                // Rows without a path are skipped, since File needs a non-null
                                // path.
                                if (filePath == null) continue
                                val mediaFile = File(filePath)
                                val video = VideoEntry()
                                video.url = filePath
                                FileUtils.stripSuffix(filePath)
                                video.title = mediaFile.name
                                video.timestamp = modifiedValue
                                if (cursorMime != null) video.mimeType = cursorMime
                                entries.add(video)
                            }
                            IoHashUtils.closeQuietly(cursor)
                        }
                    }
                    // History is replaced even when the context was null; in that case it is set
                    // to null, and the next run rescans.
                    PlaylistUtils.history = entries
                    if (clearDialog != null) clearDialog.showItems(entries)
                } else if (clearDialog != null) {
                    val pruned = ArrayList<MediaItem>()
                    // Collects entries whose url no longer exists on disk, then removes them in
                    // one call; removing inside this index loop would shift the indices still to
                    // be visited.
                    for (i in 0 until PlaylistUtils.history.size) {
                        if (!FileUtils.fileExists(PlaylistUtils.history[i].url)) {
                            pruned.add(PlaylistUtils.history[i])
                        }
                    }
                    if (!pruned.isEmpty()) {
                        PlaylistUtils.history.removeAll(pruned)
                    }
                    // The dialog receives the history list object itself, not a copy.
                    clearDialog.showItems(PlaylistUtils.history)
                }
            }

            18 -> {
                val callback = k as ClickListener?;
                // Both arguments are null; a null callback means nothing happens.
                callback?.onItemClick(null, null)
            }

            19 -> {
                val callback = k as ResponseCallback?;
                callback?.onError()
            }

            20 -> {
                val webViewClient = k as BrowserWebViewClient;
                val urlString = Strings.decode("", "") + SharedValues.pendingTitle
                // Nothing loads if the client has no web view; the url is a decoded prefix
                // followed by SharedValues.pendingTitle unchanged.
                webViewClient.webView?.loadUrl(urlString)
            }

            21 -> {
                val tabsAdapter = k as BaseListDialog;
                // Passing null removes every pending callback and message on the handler, so no
                // queued timeout runs after the placeholder is shown.
                tabsAdapter.timeoutHandler.removeCallbacksAndMessages(null)
                tabsAdapter.container.removeAllViews()
                // Detaching first is required because addView throws IllegalStateException when
                // the child still has a parent.
                ViewUtils.detachFromParent(tabsAdapter.placeholderView)
                tabsAdapter.container.addView(tabsAdapter.placeholderView)
            }

            22 -> {
                val inflater = k as RenameDialog;
                val editText = inflater.binding.view as KeyPreImeEditText
                // Focus is requested before showSoftInput, since the input method is shown for the
                // focused view; flags 0 means no extra show flags.
                editText.requestFocus()
                val inputMethodManager =
                    inflater.context.getSystemService(Strings.decode("", "")) as InputMethodManager
                inputMethodManager.showSoftInput(inflater.binding.view as KeyPreImeEditText, 0)
            }

            // Logs the current child count of the audio list's RecyclerView at error level.
            23 -> Log.e(
                Strings.decode("", ""),
                Strings.decode("", "") + ((k as AudioFragment).binding as RecyclerLayoutBinding).recyclerView.childCount
            )

            24 -> {
                val view = k as ChannelFragment;
                if (view.isAdded()) {
                    // If less than a second has passed since the last refresh, schedules a
                    // ViewUpdateRunnable for the remainder: elapsed 300 ms gives a 700 ms delay.
                    // At 1000 ms or more nothing is posted here, and a null handler also posts
                    // nothing.
                    val elapsedMillis = System.currentTimeMillis() - view.lastRefreshTime
                    if (elapsedMillis < 1000L) view.handler?.postDelayed(
                        ViewUpdateRunnable(
                            view,
                            0
                        ), 1000 - elapsedMillis
                    )
                }
            }

            25 -> {
                val fragment = k as PhotoFragment;
                val currentIndex = SelectionModel.instance.selectedIndex
                // A negative selectedIndex means nothing is selected, so the list is not scrolled.
                if (currentIndex >= 0) (fragment.binding as ProgressPagerBinding).listView.smoothScrollToPosition(currentIndex)
            }

            26 -> {
                val fragment = k as TimedFragment;
                // The old value is handed to release before the field is zeroed, so release never
                // sees the reset 0 from this path.
                TimedFragment.release(fragment.lastUpdateTime)
                fragment.lastUpdateTime = 0L
            }

            27 -> {
                val fragment = k as RemoteFragment2;
                val activity = fragment.activity
                // Runs only while the fragment is attached to an activity, since stopService needs
                // a Context; isRunning is cleared before the service stop and the name refresh.
                if (activity != null) {
                    EventDispatcher.dispatch(DefaultTextSupplier)
                    fragment.isRunning = false
                    val serviceIntent = Intent(activity, BackgroundService::class.java)
                    activity.stopService(serviceIntent)
                    fragment.updateDeviceName()
                }
            }

            else -> {
                // Sends one HTTP request to the device at mediaBrowser.deviceIp with a body that
                // embeds the phone model four times. Only IOException is handled, which also
                // covers MalformedURLException from the URL constructor.
                val mediaBrowser = k as DeviceMediaBrowser;
                try {
                    val deviceName = Build.MODEL + Strings.decode("", "")
                    val url =
                        URL(String.format(Strings.decode("", ""), mediaBrowser.deviceIp, Strings.decode("", "")))
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = Strings.decode("", "")
                    // Waits up to 7000 ms for reply data; no connect timeout is set here.
                    connection.readTimeout = 7000
                    connection.doOutput = true
                    connection.addRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
                    connection.addRequestProperty(Strings.decode("", ""), Strings.decode("", ""))
                    val body =
                        Strings.decode("", "") + deviceName + Strings.decode("", "") + deviceName +
                            Strings.decode("", "") + deviceName + Strings.decode("", "") + deviceName +
                            Strings.decode("", "")
                    val data = body.toByteArray()
                    // The body length is sent as a request property, counted in UTF-8 bytes
                    // because toByteArray defaults to UTF-8.
                    connection.addRequestProperty(Strings.decode("", ""), data.size.toString())
                    connection.outputStream.write(data)
                    connection.outputStream.flush()
                    // Reading responseMessage makes the connection send the request and wait for
                    // the status line; the value itself is discarded.
                    connection.responseMessage
                    connection.disconnect()
                } catch (e2: IOException) {
                    e2.printStackTrace()
                }
            }
        }
    }

    /**
     * Loads font data and delivers a MetadataRepo or the failure through loader.q, reading q under
     * the lock loader.Ui each time; loader.f() is called after both outcomes.
     */
    private fun IkX() {
        val loader = k as androidx.emoji2.text.X_2.f_2;
        synchronized(loader.Ui) {
            // With no callback set, returns before fetching, so no work is done and loader.f() is
            // not called.
            if (loader.q == null) {
                return;
            }
        }
        try {
            val fetchResult = loader.Ui()
            val resultCode = fetchResult.resultCode
            // Result code 2 takes and releases the lock once before the non-zero check below
            // throws.
            if (resultCode == 2) {
                synchronized(loader.Ui) {
                    // only waits until the lock is free
                }
            }
            if (resultCode != 0) {
                // Any non-zero code, including 2, is thrown here and reaches the catch below,
                // which reports it through onFailed.
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadataRepo =
                try {
                    Tracing.Impl.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val typeface = TypefaceFactory.impl.create(
                        loader.IkX,
                        arrayOf(fetchResult),
                        0
                    )
                    val buffer =
                        FontFileMapper.map(
                            loader.IkX,
                            fetchResult.uri
                        )
                    // Both the typeface and the mapped font buffer are needed to build the repo;
                    // if either is missing, this is reported as a failure.
                    if (buffer == null || typeface == null) {
                        throw RuntimeException("Unable to open file.")
                    }
                    // Each beginSection is paired with an endSection in a finally, so the trace
                    // sections stay balanced even when creation throws.
                    try {
                        Tracing.Impl.beginSection("EmojiCompat.MetadataRepo.create")
                        androidx.emoji2.text.MetadataRepo.create(
                            typeface,
                            buffer
                        )
                    } finally {
                        Tracing.Impl.endSection()
                    }
                } finally {
                    Tracing.Impl.endSection()
                };
            // The callback is read again under the lock, so if it became null during loading the
            // result is dropped.
            synchronized(loader.Ui) {
                val callback = loader.q;
                if (callback != null) {
                    callback.onLoaded(metadataRepo);
                }
            }
            loader.f()
        } catch (throwable: Throwable) {
            synchronized(loader.Ui) {
                val callback = loader.q;
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
            loader.f()
        }
    }
}
