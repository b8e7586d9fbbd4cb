/*
 * Shows a searchable three-column grid of image results and routes taps toward casting or a device
 * search. A keyboard search resets the page index to zero, hides the keyboard, shows a loading
 * dialog and hands a UiUpdateRunnable to a background executor; load-more requests pass position +
 * 1 instead. The activity adds itself to CastManager's device listeners in setupViews and removes
 * itself in finish and onDestroy. On recreation, saved JSON strings are parsed into items before
 * super.onCreate runs, and setupViews gives any parsed items to the adapter.
 */
package smart.tv.remote.control.roku.activity

import app.adapter.PosterAdapter
import app.analytics.Analytics
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ListenerAdapter
import app.remote.base.BaseRemoteActivity
import app.util2.ToastPatcher
import app.browser.PlaybackInfo
import app.binding.InputListBinding
import app.dialog.DeviceDisconnectDialog
import app.dialog.LoadingDialog
import app.media3.AppExecutor
import app.ui2.DialogDismissListener
import app.ui2.WebCastDismissListener
import app.device2.NetworkUtils
import org.json.JSONObject
import ui.shadow.ShadowDrawable.ShadowDrawables
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.CastManager
import smart.tv.remote.control.roku.cast.ConnectEvent
import smart.tv.remote.control.roku.cast.ConnectListener as ConnectionTracker
import smart.tv.remote.control.roku.cast.MediaItem
import text.Strings as StringCodec
import app.dispatch2.UiUpdateRunnable
import app.views.ViewFinder
import androidx.viewbinding.ViewBinding as f_2

class WebCastImageActivity : BaseRemoteActivity<f_2>(), View.OnClickListener, ConnectionTracker.ConnectEventListener {
    /**
     * Page index of the last search, set to 0 by each new search and kept across recreation
     * through the saved state.
     */
    var position: Int = 0
    var adapter: PosterAdapter? = null
    /**
     * Item waiting to be cast once the device reports READY; onEvent clears it after one launch.
     */
    var mediaItem: MediaItem? = null
    var loadingDialog: LoadingDialog? = null
    val labelText: String = StringCodec.decode("", "")
    val hintText: String = StringCodec.decode("", "")
    val tagText: String = StringCodec.decode("", "")
    /**
     * JSON strings written to the saved state and parsed back into items when the activity is
     * recreated.
     */
    var pendingJsons: ArrayList<String> = ArrayList<String>()
    /**
     * Accumulates every PlaybackInfo produced by parseItems; setupViews passes it to the adapter
     * only when it is non-empty.
     */
    val items: ArrayList<PlaybackInfo> = ArrayList<PlaybackInfo>()

    /**
     * With a ready cast session on Wi-Fi this opens ControlActivity with mediaItem; in every other
     * case it opens WifiSearchActivity with the flags false, true.
     */
    fun connectDevice() {
        if (CastManager.instance.isReady() && NetworkUtils.isWifiConnected(this)) {
            ControlActivity.launcher.start(this, mediaItem, true)
        } else {
            WifiSearchActivity.launch(this, false, true)
        }
    }

    override fun isBrowserActivity(): Boolean
        = true

    /**
     * The icon follows the reported state, but updateIcon still requires CastManager to be ready
     * before it shows the connected image.
     */
    override fun onConnectionChanged(sessionId: String, connected: Boolean) {
        updateIcon(connected)
    }

    /**
     * Inflates the layout and looks up each child in a fixed order, setting missingId just before
     * each lookup. If, say, the search field is absent, the chain stops with missingId holding
     * that field's id, and its resource name goes into the thrown message. Two LinearLayouts are
     * checked only for presence and not stored in the binding; the root must be a LinearLayout.
     */
    override fun createBinding(): f_2 {
        val view = getLayoutInflater().inflate(2131558452, null, false)
        // Each required child view must exist; otherwise the missing id is reported.
        var missingId = 2131361940
        if ((ViewFinder.findView(view, 2131361940) as LinearLayout?) != null) {
            missingId = 2131361990
            val iconView = ViewFinder.findView(view, 2131361990) as ImageView?
            if (iconView != null) {
                missingId = 2131362168
                val layout = ViewFinder.findView(view, 2131362168) as LinearLayout?
                if (layout != null) {
                    missingId = 2131362183
                    val searchEdit = ViewFinder.findView(view, 2131362183) as EditText?
                    if (searchEdit != null) {
                        missingId = 2131362351
                        val actionIcon = ViewFinder.findView(view, 2131362351) as ImageView?
                        if (actionIcon != null) {
                            missingId = 2131362881
                            val listView = ViewFinder.findView(view, 2131362881) as RecyclerView?
                            if (listView != null) {
                                missingId = 2131363326
                                if ((ViewFinder.findView(view, 2131363326) as LinearLayout?) != null) {
                                    val viewBinding = InputListBinding(view as LinearLayout, iconView, layout,
                                        searchEdit, actionIcon, listView)
                                    StringCodec.decode("", "")
                                    return viewBinding
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId is the first absent view.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException(StringCodec.decode("", "") + resourceName)
    }

    /**
     * Both conditions must hold for the connected image. For example, onResume passes the Wi-Fi
     * state, so Wi-Fi on with no ready cast session still shows the other image.
     */
    fun updateIcon(connected: Boolean) {
        if (CastManager.instance.isReady() && connected) {
            (binding as InputListBinding).iconView.setImageResource(2131231034)
        } else {
            (binding as InputListBinding).iconView.setImageResource(2131231036)
        }
    }

    /**
     * Unregistering here as well as in onDestroy means the removal runs on both paths.
     */
    override fun finish() {
        super.finish()
        CastManager.instance.removeDeviceListener(this)
    }

    /**
     * Acts only on READY events while casting is ready on Wi-Fi and an item is pending; nulling
     * mediaItem afterwards keeps a later READY event from opening the control screen again.
     */
    override fun onEvent(event: ConnectEvent) {
        if (event.type == ConnectEvent.Type.READY && CastManager.instance.isReady()
            && NetworkUtils.isWifiConnected(this)) {
            if (this.mediaItem != null) {
                connectDevice()
                this.mediaItem = null
            }
        }
    }

    /**
     * The device-listener registration made here is undone in finish and onDestroy.
     */
    override fun setupViews() {
        super.setupViews()
        (binding as InputListBinding).searchEdit.setBackground(ShadowDrawables.createDefault(this))
        (binding as InputListBinding).actionIcon.setOnClickListener(this)
        (binding as InputListBinding).iconView.setOnClickListener(this)
        (binding as InputListBinding).searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled; other editor actions fall through to return
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Analytics.logEvent("", "", "", "", "", "", "", "")
                    // Blank or whitespace-only input shows a toast, refocuses the field and
                    // consumes the action without starting a search or showing the dialog.
                    if ((binding as InputListBinding).searchEdit.getText().toString().trim().length == 0) {
                        val context = BaseApp.instance
                        val message = getString(2131820803)
                        // Any failure while showing the toast is printed and ignored, so focus is
                        // still requested.
                        try {
                            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                            ToastPatcher.hookToastHandler(toast)
                            toast.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        (binding as InputListBinding).searchEdit.requestFocus()
                        return true
                    }
                    // A new search restarts paging at 0 before the background runnable is queued
                    // with page 0.
                    position = 0
                    AppExecutor.instance.runInBackground(UiUpdateRunnable(this@WebCastImageActivity, 0, 2))

                    val imm: InputMethodManager = getSystemService(StringCodec.decode("", "")) as InputMethodManager
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0)

                    // The dialog is created on the first search and reused afterwards; back
                    // cancels it, an outside touch does not.
                    if (loadingDialog == null) {
                        val dialog = LoadingDialog.LoadingDialogFactory.create(this@WebCastImageActivity)
                        loadingDialog = dialog
                        dialog.setCancelable(true)
                        loadingDialog?.setCanceledOnTouchOutside(false)
                    }
                    loadingDialog?.show()
                }
                // The search path also returns false, so the action is reported as not consumed.
                return false
            }
        })
        CastManager.instance.deviceListener.listeners.add(this)
        (binding as InputListBinding).listView.setLayoutManager(GridLayoutManager(this, 3))
        adapter = PosterAdapter()
        (binding as InputListBinding).listView.setAdapter(adapter)
        // The adapter must provide a load-more module; otherwise setup stops here before any
        // listener is attached.
        if (adapter?.mLoadMoreModule == null) {
            throw IllegalStateException("Please first implements LoadMoreModule")
        }
        // Each load-more request asks for position + 1 without changing position, e.g. after a
        // search with position 0 it requests page 1.
        adapter?.mLoadMoreModule?.setOnLoadMoreListener {
            AppExecutor.instance.runInBackground(UiUpdateRunnable(this@WebCastImageActivity, position + 1, 2))
        }
        // Shows items restored in onCreate straight away.
        if (items.size > 0) {
            adapter?.setList(items)
        }
        // Item taps are sent to the onItemLongClick handler of a ListenerAdapter built with this
        // activity and 10.
        adapter?.setOnItemClickListener { a, v, p -> ListenerAdapter(this, 10).onItemLongClick(a, v, p) }
        ViewFinder.logEvent(this, StringCodec.decode("", ""))
    }

    /**
     * The action icon behaves like back. The icon view opens a disconnect dialog when casting is
     * ready on Wi-Fi, with its dismissal passed through a DialogDismissListener that wraps a
     * WebCastDismissListener; otherwise it opens the Wi-Fi search.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == 2131362351) {
            handleBackPress()
        } else if (v != null && v.id == 2131361990) {
            val dismissAction = WebCastDismissListener(this)
            StringCodec.decode("", "")
            if (CastManager.instance.isReady() && NetworkUtils.isWifiConnected(this)) {
                StringCodec.decode("", "")
                val dialog = DeviceDisconnectDialog(this)
                dialog.prepare()
                dialog.setOnDismissListener(DialogDismissListener(dismissAction, 2))
                dialog.show()
            } else {
                WifiSearchActivity.launch(this, false, true)
            }
        }
    }

    /**
     * Restoring runs before super.onCreate so items exist before the views are set up. A missing
     * list becomes empty, and any exception is printed so creation continues with whatever was
     * parsed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            if (savedInstanceState != null) {
                position = savedInstanceState.getInt(StringCodec.decode("", ""))
                pendingJsons = savedInstanceState.getStringArrayList(StringCodec.decode("", "")) ?: ArrayList()
                if (pendingJsons.size > 0) {
                    for (json in pendingJsons) {
                        parseItems(json)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        CastManager.instance.removeDeviceListener(this)
    }

    override fun onResume() {
        super.onResume()
        updateIcon(NetworkUtils.isWifiConnected(this))
    }

    /**
     * The same two keys read in onCreate are written before the base class saves its own state.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putStringArrayList(StringCodec.decode("", ""), pendingJsons)
        savedInstanceState.putInt(StringCodec.decode("", ""), position)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Turns each element of the data array into a PlaybackInfo with seeking true, mediaType 3 and
     * title, url and tag strings. mimeType, bufferState and retryCount come from a nested object;
     * without it mimeType is null and the other two keep their defaults. Results are appended to
     * items, so repeated calls accumulate.
     */
    fun parseItems(json: String) {
        try {
            val root = JSONObject(json)
            // When this outer object is absent, the chained call throws and the catch ends parsing
            // with nothing added.
            root.optJSONObject(StringCodec.decode("", ""))
                .optJSONArray(StringCodec.decode("", ""))
            val datas = root.optJSONArray(StringCodec.decode("", ""))
            val list = ArrayList<PlaybackInfo>()
            // A missing data array makes datas null, so this throws and parsing ends; items added
            // before a failure stay in the list.
            val length = datas.length()
            for (i in 0..<length) {
                val item = datas.optJSONObject(i)
                val info = PlaybackInfo()
                info.seeking = true
                item.optString(StringCodec.decode("", ""))
                info.title = item.optString(StringCodec.decode("", ""))
                info.url = item.optString(StringCodec.decode("", ""))
                info.tag = item.optString(StringCodec.decode("", ""))
                info.mediaType = 3
                val extObject = item.optJSONObject(StringCodec.decode("", ""))
                info.mimeType = if (extObject != null) extObject.optString(StringCodec.decode("", "")) else null
                if (extObject != null) {
                    info.bufferState = extObject.optInt(StringCodec.decode("", ""))
                    info.retryCount = extObject.optInt(StringCodec.decode("", ""))
                }
                list.add(info)
                items.add(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
