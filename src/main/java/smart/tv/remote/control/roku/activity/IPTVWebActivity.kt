/*
 * Shows saved visit records from a local history table in a list, opens entries in
 * IPTVWebChannelActivity, and adds or edits entries through IptvAddDialog. setupViews wires the
 * click handlers, builds the ActionPopupAdapter and calls refreshData. refreshData reads the table
 * on an IO coroutine, hands the rows to the adapter on the main thread and then calls
 * updateEmptyState to show or hide the empty view. The adapter field is shared state that stays
 * null until setupViews runs, and every reader treats a null adapter as an empty list. The cast
 * icon follows CastManager readiness plus a connected flag, refreshed on resume and on connection
 * changes.
 */
package smart.tv.remote.control.roku.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ActionPopupAdapter
import app.binding.RecyclerListBinding
import app.browser.HistoryStore
import app.browser.VisitRecord
import app.device2.NetworkUtils
import app.dialog.DeviceDisconnectDialog
import app.dialog.IptvAddDialog
import app.remote.base.BaseRemoteActivity
import text.Strings
import app.ui2.DialogDismissListener
import app.ui2.IPTVWebDismissListener
import app.ui2.IptvUrlDialogClickListener
import app.util2.DimensionUtils
import app.views.ViewFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.base.BaseApp
import smart.tv.remote.control.roku.cast.CastManager

class IPTVWebActivity : BaseRemoteActivity<RecyclerListBinding>(), View.OnClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Assigned once in setupViews; all uses go through safe calls, so before then list updates are
     * skipped and the list counts as empty.
     */
    var adapter: ActionPopupAdapter? = null

    /**
     * Both conditions must hold for the first image; for example, Wi-Fi connected while
     * CastManager is not ready still selects the second image.
     */
    fun updateCastIcon(isConnected: Boolean) {
        if (CastManager.isReady() && isConnected) {
            binding.image2.setImageResource(2131231034)
        } else {
            binding.image2.setImageResource(2131231036)
        }
    }

    override fun isBrowserActivity() = true

    // Binds the layout's views by id and fails with the missing view's resource name.
    override fun createBinding(): RecyclerListBinding {
        // Inflated without a parent, so the inflated root is the binding root and must be a
        // RelativeLayout for the cast when the binding is returned.
        val view = layoutInflater.inflate(2131558453, null, false)
        // id is set to each view's id just before that view is looked up, so on failure it names
        // the first missing view in check order.
        var id = 2131361941
        // Three of the checked LinearLayouts are only tested for presence and are not kept in the
        // binding.
        if (ViewFinder.findView<LinearLayout>(view, 2131361941) != null) {
            id = 2131361943
            if (ViewFinder.findView<LinearLayout>(view, 2131361943) != null) {
                id = 2131362169
                val linear1 = ViewFinder.findView<LinearLayout>(view, 2131362169)
                if (linear1 != null) {
                    id = 2131362345
                    val image1 = ViewFinder.findView<ImageView>(view, 2131362345)
                    if (image1 != null) {
                        id = 2131362348
                        val image2 = ViewFinder.findView<ImageView>(view, 2131362348)
                        if (image2 != null) {
                            id = 2131362491
                            val linear2 = ViewFinder.findView<LinearLayout>(view, 2131362491)
                            if (linear2 != null) {
                                id = 2131362509
                                if (ViewFinder.findView<LinearLayout>(view, 2131362509) != null) {
                                    id = 2131362528
                                    if (ViewFinder.findView<LinearLayout>(view, 2131362528) != null) {
                                        id = 2131362881
                                        val list = ViewFinder.findView<RecyclerView>(view, 2131362881)
                                        if (list != null) {
                                            id = 2131363321
                                            val text1 = ViewFinder.findView<TextView>(view, 2131363321)
                                            if (text1 != null) {
                                                id = 2131363354
                                                val text2 = ViewFinder.findView<AppCompatTextView>(view, 2131363354)
                                                if (text2 != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the eight kept views are passed in the order
                                                    // RecyclerListBinding's constructor takes them.
                                                    return RecyclerListBinding(
                                                        view as RelativeLayout, linear1, image1, image2,
                                                        linear2, list, text1, text2
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; id still holds that view's id, so getResourceName
        // reports exactly which view is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(Strings.decode("", "") + resourceName)
    }

    fun updateEmptyState() {
        val items = adapter?.items
        // Covers both a null adapter and an adapter with no items, so the empty view shows until
        // rows actually arrive.
        if (items.isNullOrEmpty()) {
            binding.linear1?.visibility = View.VISIBLE
        } else {
            binding.linear1?.visibility = View.GONE
        }
    }

    fun refreshData() {
        // The database read runs on the IO dispatcher to keep disk access off the main thread; the
        // result is posted back by a child launch on Main.
        CoroutineScope(Dispatchers.IO).launch {
            val dbHelper = HistoryStore.HistoryDbHelper(BaseApp.instance)
            // Any exception while opening the database, querying or reading columns yields an
            // empty list, so the screen falls back to the empty state instead of crashing.
            val list: ArrayList<VisitRecord> = try {
                val db = dbHelper.readableDatabase
                // Passing null for every optional argument returns all columns and all rows, with
                // no filter, grouping or ordering.
                val cursor = db.query(Strings.decode("", ""), null, null, null, null, null, null, null)
                val out = ArrayList<VisitRecord>()
                // use closes the cursor even when getColumnIndexOrThrow throws for a missing
                // column; that exception then reaches the catch below.
                cursor?.use {
                    while (cursor.moveToNext()) {
                        out.add(
                            VisitRecord(
                                cursor.getString(cursor.getColumnIndexOrThrow(Strings.decode("", ""))),
                                cursor.getString(cursor.getColumnIndexOrThrow(Strings.decode("", ""))),
                                cursor.getLong(cursor.getColumnIndexOrThrow(Strings.decode("", "")))
                            )
                        )
                    }
                }
                out
            } catch (e: Exception) {
                ArrayList<VisitRecord>()
            }
            // Views and the adapter may only be touched on the main thread; the whole list is
            // replaced, every row is redrawn, and the empty state is then recomputed.
            launch(Dispatchers.Main) {
                adapter?.setItems(list)
                adapter?.notifyDataSetChanged()
                updateEmptyState()
            }
        }
    }

    fun showEditDialog(record: VisitRecord?) {
        // The record is passed straight to the dialog; both add clicks in onClick pass null here.
        val dialog = IptvAddDialog(this, record)
        dialog.setup()
        // The listener is set before show, so each dismissal reloads the list from the database
        // and picks up any saved change.
        dialog.dismissListener = object : IptvAddDialog.DismissListener {
            override fun onDismiss() {
                refreshData()
            }
        }
        dialog.show()
        ViewFinder.logEvent(this, Strings.decode("", ""))
    }

    override fun setupViews() {
        super.setupViews()

        val head = getString(R.string.iptvweb_title)
        // The title resource is used as a format string that takes one argument.
        binding.text1.text = String.format(head, Strings.decode("", ""))

        binding.image1.setOnClickListener(this)
        binding.image2.setOnClickListener(this)
        binding.text2.setOnClickListener(this)
        binding.linear2.setOnClickListener(this)

        binding.list.layoutManager = LinearLayoutManager(this)
        adapter = ActionPopupAdapter(this, object : ActionPopupAdapter.ActionListener {
            override fun onPlay(item: VisitRecord) {
                val itemUrl = item.url
                // The prefix check is case-sensitive because ignoreCase is false.
                val needAlert = itemUrl.startsWith(Strings.decode("", ""), false)
                if (needAlert) {
                    // The search starts at index 6, past the start of the URL; for a 20-character
                    // URL with the match at index 10, slice is the 9 characters after it, and a
                    // miss (-1) or a match on the last character gives an empty slice.
                    val i = itemUrl.indexOf(Strings.decode("", ""), 6)
                    val slice = if (i > 0 && i + 1 < itemUrl.length) itemUrl.substring(i + 1) else ""
                    // A confirmation is shown only when the tail differs from both values; a tail
                    // equal to either one opens the channel directly.
                    val shouldAlert =
                        slice != Strings.decode("", "") &&
                            slice != Strings.decode("", "")
                    if (shouldAlert) {
                        // A null title is sent as an empty string, here and in both direct-open
                        // branches.
                        val name = item.title ?: ""
                        val builder = AlertDialog.Builder(this@IPTVWebActivity)
                        builder.setTitle(this@IPTVWebActivity.getText(R.string.iptvweb_open_title2))
                        builder.setMessage(R.string.iptvweb_open_title)
                        // Confirming hands the title and URL to IptvUrlDialogClickListener; Cancel
                        // has no listener and only closes the dialog.
                        builder.setPositiveButton(
                            R.string.ok,
                            IptvUrlDialogClickListener(this@IPTVWebActivity, name, itemUrl)
                        )
                        builder.setNegativeButton(this@IPTVWebActivity.getText(R.string.cancel), null)
                        val dialog = builder.create()
                        dialog.show()
                        // The window is adjusted after show, once the dialog has been displayed.
                        val window = dialog.window
                        if (window != null) {
                            DimensionUtils.adjustWindow(window)
                        }
                    } else {
                        val name = item.title ?: ""
                        openChannel(name, itemUrl)
                    }
                } else {
                    val name = item.title ?: ""
                    openChannel(name, itemUrl)
                }
            }

            override fun onEdit(item: VisitRecord) {
                refreshData()
            }

            override fun onRemove(item: VisitRecord) {
                showEditDialog(item)
            }
        })
        binding.list.adapter = adapter

        refreshData()
        ViewFinder.logEvent(this, Strings.decode("", ""))
    }

    override fun onRestart() {
        super.onRestart()
        // Recomputes the empty state from the adapter's current items without querying the
        // database again.
        updateEmptyState()
    }

    override fun onResume() {
        super.onResume()
        // On resume, Wi-Fi connectivity serves as the connected flag, so the icon is correct even
        // if connection events were missed while paused.
        updateCastIcon(NetworkUtils.isWifiConnected(this))
    }

    override fun onClick(v: View?) {
        // The back and cast buttons return early; the remaining ids open the add dialog.
        if (v?.id == R.id.image1) {
            handleBackPress()
            return
        }
        if (v?.id == R.id.image2) {
            val baseListener = IPTVWebDismissListener(this)
            // A disconnect dialog is offered only when a cast session is ready on Wi-Fi; otherwise
            // the device search screen opens so the user can connect.
            if (CastManager.isReady() && NetworkUtils.isWifiConnected(this)) {
                val dialog = DeviceDisconnectDialog(this)
                dialog.setup()
                dialog.setOnDismissListener(DialogDismissListener(baseListener, 2))
                dialog.show()
            } else {
                WifiSearchActivity.Launcher2.launch(this, false, true)
            }
            return
        }

        if (v?.id == R.id.linear2) {
            showEditDialog(null)
        } else if (v?.id == R.id.horizontal2) {
            showEditDialog(null)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    fun openChannel(title: String, url: String) {
        val intent = Intent(this, IPTVWebChannelActivity::class.java)
        // The title and URL travel as two string extras under the decoded keys.
        intent.putExtra(Strings.decode("", ""), title)
        intent.putExtra(Strings.decode("", ""), url)
        startActivity(intent)
    }

    override fun onConnectionChanged(deviceName: String, isConnected: Boolean) {
        // Uses the state reported by the connection callback rather than re-checking Wi-Fi.
        updateCastIcon(isConnected)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
