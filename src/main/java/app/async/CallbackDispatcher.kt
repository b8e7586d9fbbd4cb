/*
 * Routes callbacks from many listener interfaces to one target object, with the int kind choosing
 * the branch where an interface serves several screens. Each method first casts target to the type
 * that the callback expects, so a dispatcher built with the wrong target or kind fails with a
 * ClassCastException when that callback first fires. Work flows from the callback into the
 * target's fields, adapters and preferences, and then onto the UI thread or a background thread.
 * Task callbacks chain Play services tasks: one waits on two source tasks, and another copies a
 * finished task's outcome into a completion source.
 */
package app.async

import activation.ActivationContinuation
import app.remote.base.BaseAdapter2
import adconfig.AdConfig
import ads.InterstitialAds
import app.analytics.Analytics
import android.app.Activity
import android.view.View
import androidx.fragment.app.nfD_2
import app.dispatch2.DispatchTask as BackgroundTask
import app.bridge.KeyValueStore
import cache.Cache
import cache.ContextHolder
import app.network.Callback
import app.network.RequestBuilder as Channel
import text.Strings
import app.ui.listeners.ItemClickListener
import app.bridge.MessageCodec as Codec
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import app.compare.MultiComparator
import config.Sources
import devices.DeviceGroup
import devices.DeviceListCallback
import devices.PrefKeys
import app.media3.SelectionModel as Selection
import dialogs.SharedDialog
import errors.ErrorWrapper
import app.functional.Supplier
import grouping.DeviceGrouper
import info.InfoListener
import model.ListItem
import app.language.MultiLanguageUtil
import loading.Listener
import loading.Loader
import loading.Subscriber
import media.PlayerState
import app.media3.Playlist
import app.device.MediaInfo2 as PlaybackInfo
import popups.PopupController
import prefs.SharedPrefsHelper
import proxy.LoaderProxy
import registry.Registrar
import results.Result
import runnables.IndexedTask
import smart.tv.remote.control.roku.activity.ActivityLanguage
import smart.tv.remote.control.roku.activity.WifiRemoteActivity
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.cast.PlaylistUtils
import sorting.Sorter
import status.StatusListener
import app.ui.CastsFragment
import app.ui.DelayedAction
import ui.DevicesFragment
import app.ui.PhotoFragment
import app.ui.WelcomeFragment
import app.ui.SelectPageAction

/**
 * One callback object for many listener types; [kind] picks the behaviour
 * where a callback is shared by several targets.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Registrar.Action, Loader,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Channel.RequestListener, Channel.ResultListener,
    BaseAdapter2.OnItemClickListener<androidx.viewbinding.ViewBinding, Any>, StatusListener, InfoListener, DeviceListCallback,
    ItemClickListener {

    /**
     * Holds the proxy's lock so that recording a pending listener and focusing the delegate happen
     * as one step against other threads using the same proxy.
     */
    override fun focus(listener: Listener) {
        val proxy = target as LoaderProxy
        synchronized(proxy) {
            if (proxy.delegate is Subscriber) {
                proxy.pending.add(listener)
            }
            proxy.delegate.focus(listener)
        }
    }

    /**
     * Marks the fragment loaded, sorts the list by the saved field and order, and then posts
     * either the filled list or the empty state to the UI thread. If the fragment is detached,
     * nothing else happens.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onDevicesFound(list: ArrayList<*>?) {
        val fragment = target as DevicesFragment
        fragment.loaded = true
        val activity = fragment.activity
        if (activity != null) {
            val key = PrefKeys.SORT_ORDER
            val applicationContext = BaseApp.instance!!.applicationContext
            val savedField = SharedPrefsHelper.getString(applicationContext, key, null)
            // The saved preference holds two numbers: part 0 is the sort field and part 1 is the
            // order. With nothing saved, the field is 0 and the order is 1.
            val field = if (savedField == null) 0 else Integer.parseInt(savedField.split(Regex(Strings.decode("", "")))[0])
            val savedOrder = SharedPrefsHelper.getString(BaseApp.instance!!.applicationContext, key, null)
            PlaylistUtils.sortList(
                field,
                if (savedOrder != null) Integer.parseInt(savedOrder.split(Regex(Strings.decode("", "")))[1]) else 1,
                list
            )
            // A non-empty list yields one group of every device, followed by the grouped and
            // sorted devices. A null or empty list posts the delayed action instead.
            if (list != null && list.size != 0) {
                val grouped = DeviceGrouper.group(list)
                Sorter.sortWith(grouped, MultiComparator(3))
                val group = DeviceGroup()
                for (item in list as ArrayList<MediaItem>) {
                    group.devices.add(item)
                }
                val items = fragment.items
                items.add(group)
                items.addAll(grouped)
                activity.runOnUiThread(IndexedTask(fragment, 29))
            } else {
                activity.runOnUiThread(DelayedAction(fragment, 0))
            }
        }
    }

    /**
     * Errors raised inside the try blocks are returned through the callback as wrapped results and
     * are not thrown. A cast failure on the message happens before the try, so it propagates to
     * the caller and the callback is never called.
     */
    override fun handle(message: Any?, callback: Callback) {
        when (kind) {
            // Kind 5 reads a two-element message as a key and a value, and stores them.
            5 -> {
                val store = target as KeyValueStore
                val args = message as List<*>
                val first = args[0] as String
                val second = args[1] as String
                val reply: List<*> = try {
                    store.write(first, second)
                    Codec.wrapResult(null)
                } catch (e: Throwable) {
                    ErrorWrapper.wrap(e)
                }
                callback.onResult(reply)
            }

            else -> {
                // Any other kind replies with a one-element list holding the cache directory path.
                val provider = target as Cache.Provider
                var result: ArrayList<Any?> = ArrayList()
                try {
                    result.add(0, (provider as ContextHolder).context.cacheDir.path)
                } catch (e: Throwable) {
                    result = Cache.wrapError(e)
                }
                callback.onResult(result)
            }
        }
    }

    override fun onItemClick(item: Any?, position: Int) {
        when (kind) {
            16 -> {
                // A shortcut picked in the browser's tab page: its address opens in the browser.
                val fragment = target as app.ui.BrowserTabsFragment
                app.browser.Defaults.defaultLabel = ""
                (fragment.activity as? smart.tv.remote.control.roku.activity.BrowserActivity)
                    ?.showSearchResults((item as app.browser.FileEntry).path)
            }
            // Every item is re-ticked, so exactly one entry, the one clicked, ends up selected.
            18 -> {
                // A language picked on the welcome page: saved at once, ticked in the list, and the
                // page's header redrawn in that language.
                val fragment = target as WelcomeFragment
                val listItem = item as ListItem
                val activity = fragment.activity ?: return
                MultiLanguageUtil.setSelectedLanguage(listItem.index, activity)
                for (other in fragment.items) {
                    other.selected = other === listItem
                }
                fragment.adapter?.notifyDataSetChanged()
                fragment.updateHeader()
            }

            // This runs only when the clicked index differs from the current one. Example: with
            // the current index at 2 and item 5 clicked, item 5 is ticked, the item at adapter
            // position 2 is cleared, the index becomes 5, and the activity finishes with
            // RESULT_OK.
            7 -> {
                val language = target as ActivityLanguage
                val listItem = item as ListItem
                val selected = language.selectedIndex
                val index = listItem.index
                if (selected != index) {
                    MultiLanguageUtil.setSelectedLanguage(index, language)
                    listItem.selected = true
                    (language.languageAdapter!!.getItem(language.selectedIndex) as ListItem).selected = false
                    language.languageAdapter!!.notifyDataSetChanged()
                    language.selectedIndex = listItem.index
                    language.setResult(-1)
                    language.finish()
                }
            }

            else -> {
                // Clicking the page that is already selected does nothing. Any other page shows an
                // interstitial and hands over a SelectPageAction for that position.
                val fragment = target as PhotoFragment
                if (position != Selection.instance.selectedIndex) {
                    InterstitialAds.show(fragment.activity, AdConfig.interstitial.id, SelectPageAction(position, fragment))
                }
            }
        }
    }

    /**
     * When enabled, an analytics event is logged. When disabled, one shared dialog is created
     * lazily and reused on later calls.
     */
    override fun onStatus(enabled: Boolean) {
        val activity = target as Activity
        if (enabled) {
            Analytics.logEvent(activity, Strings.decode("", ""), Strings.decode("", ""))
        } else {
            if (SharedDialog.instance == null) {
                SharedDialog.instance = SharedDialog()
            }
            val dialog: PopupController? = SharedDialog.instance
            dialog!!.show()
        }
    }

    override fun run(): Any? {
        (target as ServiceHolder).service.start()
        return null
    }

    /**
     * The same possibly-null info goes to a new background thread and to a UI-thread task. The two
     * are not ordered relative to each other.
     */
    override fun onInfo(value: Any?) {
        val activity: Activity = target as WifiRemoteActivity
        val info = value as PlaybackInfo?
        Thread(BackgroundTask(14, info, activity)).start()
        activity.runOnUiThread(nfD_2(16, info, activity))
    }

    /**
     * The result value is ignored; the callback only triggers the supplier.
     */
    override fun onResult(value: Any?) {
        (target as Supplier<*>).invoke()
    }

    /**
     * whenAllComplete waits for both tasks whether they succeed or fail. The continuation then
     * runs on the sources' executor and inspects each task itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(value: Any?): Task<Any?> {
        val sources = target as Sources
        val fetchedTask: Task<Result> = sources.fetched.get()
        val activeTask: Task<Result> = sources.active.get()
        val combined = Tasks.whenAllComplete(fetchedTask, activeTask)
        val continuation = ActivationContinuation(sources, fetchedTask, activeTask, 1)
        return combined.continueWithTask(sources.executor, continuation) as Task<Any?>
    }

    /**
     * The clicked position serves both as the adapter row and as the start index inside the
     * playlist's items. Looping is turned off and the mode reset to normal around the selection.
     */
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = target as PhotoFragment
        val playlist = adapter.getItem(position) as Playlist
        fragment.selectionModel().setLooping(false)
        fragment.selectionModel().select(playlist.items, position, true)
        fragment.selectionModel().setMode(PlayerState.Mode.NORMAL)
    }

    /**
     * Copies a finished task's outcome into the completion source. A task that failed without an
     * exception, such as a cancelled one, leaves the source unset.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.setResult(task.result)
        } else if (task.exception != null) {
            source.setException(task.exception!!)
        }
        return null
    }
}
