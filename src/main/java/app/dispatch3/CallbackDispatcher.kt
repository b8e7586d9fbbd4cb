/*
 * Adapts many callback interfaces to one object, with [owner] holding the real target and each
 * method casting it to the type that method expects. Most methods ignore [kind]; only
 * handleMethodCall, onItemClick and then use it to pick between two behaviours. Both fields are
 * fixed at construction, so each instance serves exactly one purpose. An owner of the wrong type
 * for the method that gets called fails with a ClassCastException at that call, not when the
 * object is built.
 */
package app.dispatch3

import access.AccessGroup
import actions.Action
import app.analytics.Analytics
import android.app.Activity
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import base.Controller
import bindings.PagerBinding
import browse.LinkAdapter
import browse.LinkItem
import callbacks.Callback
import catalog.Category
import catalog.CategoryEntry
import catalog.EntryType
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.storage.B_2
import app.compare.MultiComparator as ItemComparator
import common.ItemListener
import common.PageItem
import common.PrefKeys
import compat.ContentPayload
import compat.Scopes
import compat.ViewSupport
import component.Component
import component.ComponentHolder
import controller.AppController
import deferred.DeferredValue
import deferred.ValueProvider
import discovery.DeviceDiscovery
import errors.ErrorLists
import events.EventHub
import helpers.AccessHelper
import app.util2.CoroutineExtensions as Coroutines
import host.HostApi
import java.io.File
import java.util.ArrayList
import lifecycle.LifecycleScopes
import base.Adapter as BaseListAdapter
import listutil.Lists
import logging.DebugLog
import screens.PhotoItem as MediaItem
import messaging.Channel
import app.network.Callback as Reply
import text.Strings
import paths.PathsApi
import paths.PathsPlugin
import prefs.SharedPrefsHelper as Preferences
import reports.ReportEntry
import reports.ReportSender
import results.ResultLists
import screens.BrowseFragment
import screens.CategoryScreen
import screens.OpenPhotoTask
import screens.PagerFragment
import screens.PhotosFragment
import screens.PhotosFragmentCallback
import smart.tv.remote.control.roku.activity.BrowserActivity
import smart.tv.remote.control.roku.activity.MainActivity
import smart.tv.remote.control.roku.activity.MainActivityResultTask
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.MediaItem as CastDevice
import smart.tv.remote.control.roku.cast.PlaylistUtils as CastSettings
import smart.tv.remote.control.roku.fragments.AudioFragment
import sorting.Sorter as Sorting
import source.ValueSource
import storage.ContextDirs
import text.FieldAppender as StringBuilders
import ui.BindingFragment
import ui.ItemsAdapter
import viewmodels.CategoryViewModel
import viewmodels.SelectEntryTask

// Shared callback object; [kind] selects which behaviour a multi-purpose callback runs for [owner].
class CallbackDispatcher(
    val owner: Any, val kind: Int
) : media.MediaCallback,
    DeviceDiscovery.Listener,
    DeferredValue.Handler,
    Continuation<Any?, Any?>,
    B_2.IkX_2,
    Channel.SourceProvider,
    Channel.MessageHandler,
    LinkAdapter.Listener,
    ActivityResultCallback<Any?>,
    ItemListener,
    ItemsAdapter.ClickListener,
    Action,
    ItemsAdapter.LongClickListener,
    app.browser.FilterPopup.Listener,
    EventHub.Listener {

    /**
     * Turns content committed by an input method into a receive-content payload and passes it to
     * the owner view. Returns true only when ViewSupport.performReceiveContent returns null, and
     * returns false early if the permission request throws.
     */
    fun onCommitContent(
        l: InputContent, i: Int, bundle: Bundle?
    ): Boolean {
        val view = owner as View
        var b = bundle
        if (Build.VERSION.SDK_INT >= 25) {
            // On API 25 and above, flag bit 1 asks for a read permission grant before the content
            // URI is used. If that request throws, nothing is inserted.
            if (i and 1 != 0) {
                try {
                    l.impl.requestPermission()
                } catch (e: Exception) {
                    Log.w(
                        "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e
                    )
                    return false
                }
                val inputContentInfo =
                    l.impl.unwrap() as InputContentInfo
                // Copies the caller's bundle rather than writing into it; a null bundle becomes an
                // empty one so the content info can still be attached.
                b =
                    if (b == null) Bundle() else Bundle(b)
                b.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo
                )
            }
        }
        val e = l
        // The payload carries exactly one item, the content URI, under the content's own
        // description.
        val clipData = ClipData(
            e.impl.getDescription(), ClipData.Item(
                e.impl.getContentUri()
            )
        )
        // API 31 and above uses the modern builder, older versions the legacy one; both get the
        // same clip and source value 2.
        val builder: ContentPayload.Builder =
            if (Build.VERSION.SDK_INT >= 31) ContentPayload.ModernBuilder(clipData, 2) else ContentPayload
                .LegacyBuilder(
                clipData, 2
            )
        builder.setLinkUri(e.impl.getLinkUri())
        builder.setExtras(b)
        return ViewSupport.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Handles a finished device search for the owning AudioFragment. The search flag is set even
     * when the fragment is detached, but the list is handled only while an activity is attached.
     */
    override fun onResult(arrayList: ArrayList<*>?) {
        val k = owner as AudioFragment
        k.searchStarted = true
        val activity = k.activity
        if (activity != null) {
            val applicationContext = BaseApp.instance!!.applicationContext
            val key = PrefKeys.CAST_SETTINGS
            // The cast setting is stored as one delimited string: part 0 is the first sort
            // argument (0 when nothing is stored) and part 1 the second (1 when nothing is
            // stored). A stored value with only one part fails on the index [1] read.
            val first = Preferences.getString(applicationContext, key, null)
            val i = if (first != null) Integer.parseInt(first.split(Strings.decode("", "").toRegex())[0]) else 0
            val second = Preferences.getString(BaseApp.instance!!.applicationContext, key, null)
            CastSettings.sortList(
                i,
                if (second == null) 1 else Integer.parseInt(second.split(Strings.decode("", "").toRegex())[1]),
                arrayList
            )
            // A null or empty result skips the adapter update and posts the other UI runnable
            // instead.
            if (arrayList != null && arrayList.size != 0) {
                val sortedCopy = Lists.copy(arrayList)
                Sorting.sortWith(sortedCopy, ItemComparator(1))
                for (device in arrayList as ArrayList<CastDevice>) {
                    val line = StringBuilders.create("", "").append(Strings.decode("", "")).append(device.title).toString()
                    DebugLog.write(Strings.decode("", "") + device.title)
                }
                // The adapter receives the same list that sortList was given, not sortedCopy.
                k.adapter?.setItems(arrayList)
                activity.runOnUiThread(androidx.activity.f_2(k, 26))
            } else {
                activity.runOnUiThread(androidx.fragment.app.tb_2(k, 29))
            }
        }
    }

    /**
     * Runs a cancel callback for the owning storage task. The optional listener is notified only
     * after the static call on the task has returned.
     */
    override fun Ui(obj: Any?, result: com.google.firebase.storage.Qd_2.IkX_2) {
        val storageTask = owner as com.google.firebase.storage.Qd_2
        val listener = obj as OnCanceledListener?
        com.google.firebase.storage.O2L.f.f(storageTask)
        listener?.onCanceled()
    }

    /**
     * Answers a message-channel call. In both branches the reply is sent exactly once, and any
     * Throwable is turned into an error list rather than propagated.
     */
    override fun handleMethodCall(obj: Any?, reply: Reply) {
        when (kind) {
            8 -> {
                val hostApi = owner as HostApi
                // Kind 8 expects the arguments as a list whose first element is the query string.
                val argument = (obj as List<*>)[0] as String
                var list: List<*>
                try {
                    list = ResultLists.of(hostApi.query(argument))
                } catch (th: Throwable) {
                    list = ErrorLists.wrap(th)
                }
                reply.onResult(list)
            }
            else -> {
                // Any other kind replies with a one-element list holding a directory path.
                val pathsHost = owner as PathsApi.Host
                var list = ArrayList<Any?>()
                try {
                    val context = (pathsHost as PathsPlugin).context
                    // Android's getDir("flutter", 0) resolves to "app_flutter" under the app data
                    // directory, so the fallback builds the same path. A host that is not a
                    // PathsPlugin throws at the cast, and that is wrapped as an error.
                    val dir = context.getDir("flutter", 0)
                    list.add(0, (dir ?: File(ContextDirs.dataDir(context), "app_flutter")).path)
                } catch (th: Throwable) {
                    list = PathsApi.wrapError(th)
                }
                reply.onResult(list)
            }
        }
    }

    override fun onItemClick(obj: Any?, i: Int) {
        when (kind) {
            // Kind 15 selects the pager tab at the clicked position; disabled items are ignored.
            15 -> {
                val fragment: BindingFragment = owner as PagerFragment
                val item = obj as PageItem
                if (!item.disabled) {
                    (fragment.binding as PagerBinding).tabs.select(i)
                }
            }
            else -> {
                val fragment: Fragment = owner as BrowseFragment
                val link = obj as LinkItem
                // Links without a URL are ignored. Only a BrowserActivity host is asked to show
                // results; any other host gets just the debug event.
                if (link.url != null) {
                    DebugLog.event(Strings.decode("", "") + link.title)
                    val url = link.url!!
                    if (fragment.activity != null) {
                        val host: FragmentActivity? = fragment.activity
                        if (host is BrowserActivity) {
                            host.showSearchResults(url)
                        }
                    }
                }
            }
        }
    }

    /**
     * True logs an analytics event. False lazily creates the shared AppController on first use and
     * starts it, so repeated false calls start the same instance each time.
     */
    override fun onStateChanged(z: Boolean) {
        val activity = owner as Activity
        if (z) {
            Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
        } else {
            if (AppController.instance == null) {
                AppController.instance = AppController()
            }
            val controller: Controller = AppController.instance!!
            controller.start()
        }
    }

    override fun getSource(): Any? {
        return (owner as ValueSource).value()
    }

    /**
     * Stores the provided component in the holder's reference; a null component is stored as-is.
     */
    override fun onSettingsAvailable(provider: ValueProvider) {
        val holder = owner as ComponentHolder
        Log.isLoggable("FirebaseCrashlytics", 3)
        val component = provider.get() as Component?
        holder.reference.set(component)
    }

    /**
     * Launches the result handling in the coroutine scope obtained from the activity; the boolean
     * result may be null.
     */
    override fun onActivityResult(obj: Any?) {
        val activity = owner as MainActivity
        val value = obj as Boolean?
        Coroutines.launch(
            LifecycleScopes.lifecycleScope(activity), MainActivityResultTask(
                activity, value, null
            )
        )
    }

    /**
     * Only clicks on the view with this resource id are handled. The item must be non-null there,
     * or the !! throws.
     */
    override fun onImageClick(view: View, obj: Any?) {
        val k = owner as PhotosFragment
        val item = obj as MediaItem?
        if (view.id == 2131361917) {
            Analytics.logEvent(k.requireActivity(), Strings.decode("", ""), Strings.decode("", ""))
            // An available item opens directly. Otherwise access to the STANDARD group is
            // requested, and the callback keeps the item so it can continue later.
            if (item!!.available) {
                Coroutines.launch(
                    LifecycleScopes.lifecycleScope(k), OpenPhotoTask(k, item, null)
                )
            } else {
                AccessHelper.request(
                    k.requireActivity(),
                    AccessGroup.STANDARD.items,
                    PhotosFragmentCallback(k, item)
                )
            }
        }
    }

    override fun runCallback(obj: Any?) {
        val callback = owner as Callback
        callback.invoke()
    }

    /**
     * Long clicks act only on rows of the ITEM view type; other rows are ignored.
     */
    override fun onItemLongClick(adapter: BaseListAdapter, view: View, i: Int) {
        val screen = owner as CategoryScreen
        val entry = adapter.getItem(i) as CategoryEntry
        if (adapter.getItemViewType(i) == EntryType.ITEM.viewType) {
            try {
                // Finds the position of the entry's category in the category adapter, defaulting
                // to 0 when the adapter is null or no id matches. Example: items [A id 3, B id 7]
                // and an entry with categoryId 7 give index 1.
                var index = 0
                val categoryAdapter = screen.categoryAdapter
                if (categoryAdapter != null) {
                    val categoryId = entry.categoryId
                    for (group in categoryAdapter.items) {
                        group as Category
                        if (group.id == categoryId) {
                            index = categoryAdapter.items.indexOf(group)
                            break
                        }
                    }
                }
                val viewModel: CategoryViewModel = screen.viewModel()
                val title = entry.title
                val categoryId = entry.categoryId
                Coroutines.launch(
                    Scopes.viewModelScope(viewModel), SelectEntryTask(viewModel, index, categoryId, title, null)
                )
            } catch (e: Exception) {
                // Failures while locating the category or launching the task are printed and
                // swallowed, so a long click never crashes the screen.
                e.printStackTrace()
            }
        }
    }

    /**
     * Kind 4 treats the task as a report send; any other kind forwards the task's outcome to the
     * owning TaskCompletionSource.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val sender = owner as ReportSender
                var z = false
                if (task.isSuccessful) {
                    val reportEntry = task.result as ReportEntry
                    reportEntry.identifier()
                    Log.isLoggable("FirebaseCrashlytics", 3)
                    val f2 = reportEntry.file()
                    // Once the report has been handed off, the local file is deleted. A failed
                    // delete is only warned about, and the method still returns true.
                    if (f2.delete()) {
                        f2.getPath()
                        Log.isLoggable("FirebaseCrashlytics", 3)
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + f2.getPath(), null)
                    }
                    z = true
                } else {
                    val exception = task.exception
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", exception)
                }
                // Returns false only when the task failed.
                return z
            }
            else -> {
                val source = owner as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    source.setResult(task.result)
                } else if (task.exception != null) {
                    source.setException(task.exception!!)
                }
                return null
            }

        }
    }

}
