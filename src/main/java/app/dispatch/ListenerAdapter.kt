/*
 * Each callback casts the stored target to the one concrete type it serves and forwards the call,
 * so pairing a callback with a target of another type fails with a ClassCastException at the cast.
 * The class keeps only target and kind, both fixed at construction; shared state lives in the
 * targets and in the SelectionModel singleton. Remote config activation runs through then(Task),
 * which resets the fetch cache and passes experiments to A/B testing. Item clicks either rebuild a
 * search field's text from suggestions or put device selection behind a runtime permission check
 * on API 33 and above.
 */
package app.dispatch

import abt.AbTestingException
import com.chad.library.adapter.base.BaseQuickAdapter as Adapter
import app.analytics.Analytics
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.binding.ProfileScreenBinding
import app.bridge.KeyValueStore
import cache.ConfigSnapshot
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.connect.DeviceInfo
import app.network.Callback
import app.network.RequestBuilder as Channel
import text.Strings
import app.functional.Supplier
import holder.Holder
import lifecycle.ViewModelScopes
import app.remote.base.BaseAdapter2 as ItemAdapter
import app.ui.listeners.ItemLongClickListener
import app.media3.SelectionModel
import app.geotag.model.CacheEntry as Action
import app.geotag.model.Watermark
import app.browser.ItemOpener
import org.json.JSONException
import paths.PathUtils
import provider.Providers
import smart.tv.remote.control.roku.activity.EditRemoteActivity
import smart.tv.remote.control.roku.activity.WebCastImageActivity
import smart.tv.remote.control.roku.activity.WifiSearchActivity
import smart.tv.remote.control.roku.cast.MediaItem
import smart.tv.remote.control.roku.fragments.AudioFragment
import smart.tv.remote.control.roku.widget.RoundKeyView
import app.strings.AppConstants
import app.ui.CastsFragment
import app.ui.ChannelFragment
import app.ui.ListFragment as RemoteControlFragment
import app.ui.RemoteControlFragment2
import app.ui.RemoteFragment2
import app.ui.WifiSearchFragment2
import util.Utils
import app.util2.CoroutineExtensions
import app.util2.SubscriptionGate
import viewmodel.WatermarkJob

// Forwards the callbacks of several listener interfaces to [target]; [kind] selects the handler
// where one callback serves several targets.
class ListenerAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Providers.Source,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    com.google.firebase.storage.B_2.IkX_2,
    Channel.ResultListener,
    Channel.RequestListener,
    ItemOpener.Callback,
    ItemAdapter.OnItemClickListener<androidx.viewbinding.ViewBinding, Any?>,
    ItemLongClickListener,
    RoundKeyView.OnKeyClickListener {

    override fun Ui(result: Any?, snapshot: com.google.firebase.storage.Qd_2.IkX_2) {
        val controller = target as com.google.firebase.storage.Qd_2
        val listener = result as OnCompleteListener<*>
        com.google.firebase.storage.O2L.f.f(controller)
        throw NullPointerException()
    }

    /**
     * Expects result to be a list whose first element is the key and second the value, both
     * Strings. On success it replies with a one-element list holding null, and on failure with
     * whatever Utils.wrapError builds. For example, ["volume", "5"] writes volume=5 and replies
     * [null].
     */
    override fun handle(result: Any?, callback: Callback) {
        val c = target as KeyValueStore
        val o = result as List<Any?>
        val key = o[0] as String
        val value = o[1] as String
        // Catching Throwable means the callback below is reached on every outcome of the write, so
        // the caller always gets a reply.
        val reply: List<Any?> = try {
            c.write(key, value)
            listOf(null)
        } catch (e: Throwable) {
            Utils.wrapError(e)
        }
        callback.onResult(reply)
    }

    /**
     * Returns whatever the target Holder currently holds.
     */
    override fun provide(): Any? {
        val c = target as Holder
        return c.get()
    }

    /**
     * Kind 17 reconnects and refreshes a RemoteFragment2; every other kind treats the target as a
     * RemoteControlFragment2 and submits text to it.
     */
    override fun onKeyClick() {
        when (kind) {
            17 -> {
                val f = target as RemoteFragment2
                f.connectAndRefresh(Strings.decode("", ""))
            }

            else -> {
                val f = target as RemoteControlFragment2
                f.submitText(Strings.decode("", ""))
            }
        }
    }

    /**
     * The task argument is not read; the click only triggers the stored supplier.
     */
    override fun onResult(task: Any?) {
        val supplier = target as Supplier<*>
        supplier.invoke()
    }

    /**
     * Activation continuation that returns true when the task succeeded and false otherwise. A
     * null result or an experiment update error is logged but still counts as activated.
     */
    override fun then(task: Task<Any?>): Any? {
        val remoteConfig = target as RemoteConfig
        val activated: Boolean
        if (task.isSuccessful) {
            val cache = remoteConfig.fetchedCache
            // Locks the cache while its cached task is swapped for an already-completed task
            // holding null, and only then clears the stored entries.
            synchronized(cache) {
                cache.cachedTask = Tasks.forResult(null)
            }
            cache.storage.clear()
            if (task.result != null) {
                val experiments = (task.result as ConfigSnapshot).experiments
                val abTesting = remoteConfig.abTesting
                if (abTesting != null) {
                    try {
                        // JSON and A/B testing failures are logged and swallowed here, so they
                        // never turn a successful activation into false.
                        abTesting.replaceExperiments(RemoteConfig.toExperimentMaps(experiments))
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbTestingException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            activated = true
        } else {
            activated = false
        }
        return activated
    }

    /**
     * Returns an already-completed task whose result is the target response object.
     */
    override fun then(result: Any?): Task<Any?> {
        val response = target as com.google.firebase.remoteconfig.internal.f_2.IkX_2
        val container = result as ConfigSnapshot?
        return Tasks.forResult(response)
    }

    override fun onItemClick(value: Any?, position: Int) {
        when (kind) {
            // Suggestion tap: refreshes the list, then rewrites the search field so the tapped
            // suggestion replaces the one inserted by the previous tap, tracked through matchIndex
            // into labels.
            8 -> {
                val editRemoteActivity = target as EditRemoteActivity
                val suggestion = value as String?
                val binding = editRemoteActivity.binding as ProfileScreenBinding
                val adapter = binding.itemsList.adapter
                adapter?.notifyDataSetChanged()
                editRemoteActivity.scrollToIndex(position, false)
                // On a match with this string resource, the field keeps only the text before the
                // previous suggestion and nothing is appended.
                val typePowerSuggestion = editRemoteActivity.getString(2131821301) == suggestion
                val suggestionText = editRemoteActivity.labels
                val variousBrand = if (typePowerSuggestion) {
                    if (TextUtils.isEmpty((editRemoteActivity.binding as ProfileScreenBinding).searchField.text)) {
                        ""
                    } else {
                        val text = (editRemoteActivity.binding as ProfileScreenBinding).searchField.text.toString()
                        val carriage = editRemoteActivity.matchIndex
                        // A matchIndex of 0 skips the trimming and keeps the whole text.
                        if (carriage != 0) {
                            // Cut off the suggestion that was inserted last time
                            val previous = suggestionText[carriage] as String?
                            val indexOf = text.indexOf(" $previous")
                            // The space-prefixed search comes first; with text "Sony TV Power" and
                            // previous "Power", the index is 7 and the result is "Sony TV".
                            // Without a leading space, the plain search finds a suggestion at the
                            // very start, giving "".
                            if (indexOf >= 0) {
                                text.substring(0, indexOf)
                            } else {
                                val indexOf2 = text.indexOf(previous.toString())
                                if (indexOf2 >= 0) {
                                    text.substring(0, indexOf2)
                                } else {
                                    text
                                }
                            }
                        } else {
                            text
                        }
                    }
                } else if (TextUtils.isEmpty((editRemoteActivity.binding as ProfileScreenBinding).searchField.text)) {
                    // An empty field simply becomes the suggestion itself.
                    suggestion!!
                } else {
                    val text = (editRemoteActivity.binding as ProfileScreenBinding).searchField.text.toString()
                    val carriage = editRemoteActivity.matchIndex
                    val text2 = if (carriage != 0) {
                        // Cut off the suggestion that was inserted last time
                        val previous = suggestionText[carriage] as String?
                        val indexOf = text.indexOf(" $previous")
                        if (indexOf >= 0) {
                            text.substring(0, indexOf)
                        } else {
                            val indexOf2 = text.indexOf(previous.toString())
                            if (indexOf2 >= 0) {
                                text.substring(0, indexOf2)
                            } else {
                                text
                            }
                        }
                    } else {
                        text
                    }
                    // A blank remainder is joined without a space, so "" and "Power" give "Power",
                    // while "Sony" and "Power" give "Sony Power".
                    if (TextUtils.isEmpty(text2.trim())) {
                        text2 + suggestion
                    } else {
                        "$text2 $suggestion"
                    }
                }
                // Remembers where this suggestion sits in labels so the next tap can cut it off
                // again.
                editRemoteActivity.matchIndex = suggestionText.indexOf(suggestion)
                (editRemoteActivity.binding as ProfileScreenBinding).searchField.setText(variousBrand)
                (editRemoteActivity.binding as ProfileScreenBinding).searchField.setSelection(variousBrand.length)
            }

            // Audio device pick: the device is read from the adapter at position rather than from
            // value.
            12 -> {
                val audioFragment = target as AudioFragment
                val item = value as MediaItem?
                if (audioFragment.activity != null) {
                    val adapter = audioFragment.adapter
                    val device = if (adapter != null) adapter.getItem(position) as MediaItem? else null
                    var granted = true
                    val activity = audioFragment.activity
                    if (activity != null) {
                        // A result of -1 is PackageManager.PERMISSION_DENIED. On API 33 and above
                        // a denied permission is requested with request code 100 and the device is
                        // parked in audioFragment.device instead of being selected.
                        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity,
                                Strings.decode("", "")) == -1) {
                            ActivityCompat.requestPermissions(activity, arrayOf(Strings.decode("", "")), 100)
                            granted = false
                        }
                    } else {
                        // With no activity the device is also only parked, not selected.
                        granted = false
                    }
                    if (granted) {
                        audioFragment.selectDevice(device)
                    } else {
                        audioFragment.device = device
                    }
                }
            }

            // Logs an analytics event, then opens the subscription flow with an OpenAppAction for
            // the item. A null item returns while the arguments are evaluated, so the event is
            // logged but no flow starts.
            13 -> {
                val channelFragment = target as ChannelFragment
                val item = value as DeviceInfo?
                Analytics.logEvent(channelFragment.requireContext(), Strings.decode("", ""), Strings.decode("", ""))
                SubscriptionGate.launchSubscribe(channelFragment.requireContext(), AppConstants.subscription.placement,
                    app.ui.OpenAppAction(channelFragment, item ?: return))
            }

            else -> {
                // Cast list tap: a null item or a missing parent castsFragment makes the tap do
                // nothing.
                val c = target as CastsFragment.CastListFragment
                val item = value as MediaItem?
                if (item != null) {
                    val e = c.castsFragment
                    if (e != null) {
                        var granted = true
                        val activity = e.activity
                        if (activity != null) {
                            // Same API 33 permission gate as above: if the permission is denied,
                            // the item waits in pendingDevice until a later grant instead of
                            // connecting now.
                            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity,
                                    Strings.decode("", "")) == -1) {
                                ActivityCompat.requestPermissions(activity, arrayOf(Strings.decode("", "")), 100)
                                granted = false
                            }
                        } else {
                            granted = false
                        }
                        if (granted) {
                            e.connectDevice(item)
                        } else {
                            e.pendingDevice = item
                        }
                    }
                }
            }
        }
    }

    override fun onItemLongClick(adapter: Adapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Long press on a web-cast image stores the tapped item, then mirrors the whole
            // adapter list into the shared SelectionModel.
            10 -> {
                val webCastImageActivity = target as WebCastImageActivity
                webCastImageActivity.mediaItem = adapter.data[position] as MediaItem?
                val selectionModel = SelectionModel.instance
                // Clearing first means the singleton holds exactly this adapter's list, with no
                // entries left over from earlier screens.
                selectionModel.items.clear()
                selectionModel.items.addAll(adapter.data as List<MediaItem>)
                selectionModel.selectedItem = adapter.data[position] as MediaItem?
                if (webCastImageActivity.mediaItem == null) {
                    webCastImageActivity.getString(2131821047)
                }
                // Connects only after the selection model has been filled, then records a tracking
                // event.
                webCastImageActivity.connectDevice()
                Utils.trackEvent(webCastImageActivity, Strings.decode("", ""))
            }

            else -> {
                // Other kinds read the tapped item as a Watermark and launch a WatermarkJob in the
                // view model's scope with its position, size and prefix. The Cancel action is sent
                // only after the job has been launched.
                val remoteControlFragment = target as RemoteControlFragment
                val watermark = adapter.getItem(position) as Watermark
                val viewModel = remoteControlFragment.viewModel
                val size = watermark.size
                val prefix = watermark.prefix
                CoroutineExtensions.launch(ViewModelScopes.scopeOf(viewModel),
                    WatermarkJob(viewModel, position, size, prefix, null))
                remoteControlFragment.viewModel.sendAction(Action.Cancel)
            }
        }
    }

    /**
     * Acts only while the current fragment is a WifiSearchFragment2. A true result goes on to
     * check location services; false clears locationChecked and shows the permission prompt.
     */
    fun onCheckResult(result: Boolean) {
        val wifiSearchActivity = target as WifiSearchActivity
        val currentFragment = wifiSearchActivity.currentFragment
        if (currentFragment is WifiSearchFragment2) {
            if (result) {
                val wifiSearchFragment = currentFragment
                wifiSearchFragment.checkLocationServices()
            } else {
                val wifiSearchFragment = currentFragment
                wifiSearchFragment.locationChecked = false
                wifiSearchFragment.showPermissionPrompt()
            }
        }
    }
}
