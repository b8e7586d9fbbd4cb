/*
 * Shows a searchable list of channel entries parsed from a playlist whose source, a local file or
 * a web address, arrives as an intent extra. setupViews wires the list, runs loadChannels on an IO
 * coroutine, then on the main thread stores the result in channels and hands it to the adapter.
 * searchWatcher filters that stored list by title as the user types and toggles the empty-state
 * panel. createBinding builds the view binding by hand. The cast icon reflects CastManager
 * readiness, and tapping it either offers a disconnect dialog or opens device search.
 */
package smart.tv.remote.control.roku.activity

import adapter.ChannelAdapter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.remote.base.BaseRemoteActivity
import app.binding.SearchPanelBinding
import app.dialog.DeviceDisconnectDialog
import handlers.ItemClickHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui2.DialogDismissListener
import app.ui2.IPTVWebChannelDismissListener
import app.browser.PageRecord
import app.device2.NetworkUtils
import ui.shadow.ShadowDrawable
import smart.tv.remote.control.roku.R
import smart.tv.remote.control.roku.cast.CastManager
import text.Strings as StringDecoder
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class IPTVWebChannelActivity : BaseRemoteActivity<SearchPanelBinding>() {

    /**
     * Adapter shown by listView; the search filter swaps its items between the full list and
     * filtered subsets.
     */
    var channelAdapter: ChannelAdapter? = null
    /**
     * Full parsed list from the last load, null until loading finishes or when it failed;
     * filtering reads it but never replaces it, so clearing the search can restore every entry.
     */
    var channels: ArrayList<PageRecord>? = null

    /**
     * @param url web liveStream url or local file
     * @return page records, or null when the source is missing or 1 MiB or larger
     */
    @Throws(IOException::class)
    fun loadChannels(url: String): ArrayList<PageRecord>? {
        val buffReader: BufferedReader
        // Sources starting with the decoded prefix are read as local files; anything else is
        // opened as a URL.
        if (url.startsWith(StringDecoder.decode("", ""), false)) {
            val m3uFile = File(url)
            // Missing files and files of 1,048,576 bytes or more give null instead of a list.
            if (!m3uFile.exists() || m3uFile.length() >= 1024 * 1024) {
                return null
            }
            buffReader = BufferedReader(InputStreamReader(FileInputStream(m3uFile)))
        } else {
            val connection = URL(url).openConnection()
            val httpConnect = connection as HttpURLConnection
            // Connect timeout is 20,000 ms; a timeout throws, and setupViews turns that into a
            // null result.
            httpConnect.connectTimeout = 20000
            httpConnect.connect()
            // contentLength is -1 when the server sends no length, so such responses pass this
            // check and are read in full; only a declared length of at least 1 MiB is refused.
            if (httpConnect.contentLength >= 1024 * 1024) {
                return null
            }
            buffReader = BufferedReader(InputStreamReader(httpConnect.inputStream))
        }
        val channels = ArrayList<PageRecord>()
        // Reads until end of stream; each accepted header line plus the line after it becomes one
        // record.
        while (true) {
            val name = buffReader.readLine() ?: break
            // Lines with this decoded prefix are skipped even if they would also match the header
            // prefix checked next.
            if (name.startsWith(StringDecoder.decode("", ""), false)) {
                continue
            }
            // Only lines with the header prefix start a record; all other lines are passed over.
            if (!name.startsWith(StringDecoder.decode("", ""), false)) {
                continue
            }
            val pageRecord = PageRecord()
            // Title starts after the decoded marker, or after the last space when the marker is
            // absent: for "A B C" without the marker, index is 3 and the title is "C".
            var index = name.indexOf(StringDecoder.decode("", ""))
            if (index < 0) {
                index = name.lastIndexOf(" ")
            }
            // An index of 0 or -1 leaves title null, so the fallback to the target line below
            // applies.
            if (index > 0) {
                pageRecord.title = name.substring(index + 1, name.length)
            }
            // url is the text from ten characters after the first marker up to the second marker;
            // if either marker is absent or they are out of order, substring throws, the error is
            // logged, url stays unset and the record is still kept.
            try {
                pageRecord.url = name.substring(
                    name.indexOf(StringDecoder.decode("", "")) + 10,
                    name.indexOf(StringDecoder.decode("", ""))
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The line following an entry header holds the entry's target
            pageRecord.query = buffReader.readLine()!!
            // Records with no title show their target line instead.
            if (pageRecord.title.isNullOrEmpty()) {
                pageRecord.title = pageRecord.query
            }
            channels.add(pageRecord)
        }
        buffReader.close()
        return channels
    }

    override fun isBrowserActivity(): Boolean {
        return true
    }

    /**
     * The icon depends on both isTV and CastManager readiness.
     */
    override fun onConnectionChanged(ip: String, isTV: Boolean) {
        updateCastIcon(isTV)
    }

    /**
     * Looks up each required child in a fixed order; id is updated before each lookup so that it
     * names whichever view was missing when the chain falls through.
     */
    override fun createBinding(): SearchPanelBinding {
        val view = layoutInflater.inflate(2131558437, null, false)
        var id = 2131361940
        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131361940) != null) {
            id = 2131362169
            val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362169)
            if (firstLayout != null) {
                id = 2131362318
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362318)
                if (firstImage != null) {
                    id = 2131362325
                    val editText = ViewBindings.findChildViewById<EditText>(view, 2131362325)
                    if (editText != null) {
                        id = 2131362345
                        val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362345)
                        if (secondImage != null) {
                            id = 2131362348
                            val thirdImage = ViewBindings.findChildViewById<ImageView>(view, 2131362348)
                            if (thirdImage != null) {
                                id = 2131362517
                                val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362517)
                                if (secondLayout != null) {
                                    id = 2131362528
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362528) != null) {
                                        id = 2131362544
                                        val thirdLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362544)
                                        if (thirdLayout != null) {
                                            id = 2131362881
                                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362881)
                                            if (recyclerView != null) {
                                                id = 2131363321
                                                val textView = ViewBindings.findChildViewById<TextView>(view, 2131363321)
                                                if (textView != null) {
                                                    return SearchPanelBinding(
                                                        view as RelativeLayout,
                                                        firstLayout,
                                                        firstImage,
                                                        editText,
                                                        secondImage,
                                                        thirdImage,
                                                        secondLayout,
                                                        thirdLayout,
                                                        recyclerView,
                                                        textView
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
        // id here is the first child not found, so the exception message carries its resource
        // name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    /**
     * The disconnect image appears only when CastManager is ready and isTV is true; any other
     * combination shows the connect image.
     */
    fun updateCastIcon(isTV: Boolean) {
        if (CastManager.instance.isReady() && isTV) {
            binding.clearIcon.setImageResource(R.drawable.tv_btn_disconnect)
        } else {
            binding.clearIcon.setImageResource(R.drawable.tv_btn_connect)
        }
    }

    override fun setupViews() {
        super.setupViews()
        // If the extra is empty, the empty-state text is built from the tips string and a decoded
        // argument, and header is set to that text; otherwise the extra is shown as is.
        var header = intent.getStringExtra(StringDecoder.decode("", ""))
        binding.emptyText.text = if (TextUtils.isEmpty(header))
            String.format(
                getString(R.string.tips_channel_search_empty),
                StringDecoder.decode("", "")
            ).also { header = it } else header

        binding.listView.layoutManager = LinearLayoutManager(this)
        channelAdapter = ChannelAdapter(this)
        channelAdapter?.itemListener = ItemClickHandler(this, 11)
        binding.listView.adapter = channelAdapter
        val url = intent.getStringExtra(StringDecoder.decode("", ""))
        // Without a source nothing is loaded: the footer is hidden and leftPanel is shown straight
        // away.
        if (url.isNullOrEmpty()) {
            binding.footerPanel.visibility = View.GONE
            binding.leftPanel.visibility = View.VISIBLE
        } else {
            // Load the list off the main thread, then show it on the main thread
            CoroutineScope(Dispatchers.IO).launch {
                // Any exception from loadChannels, including IOException and timeouts, becomes
                // null, so the main-thread block treats it like an empty result.
                val channels = try {
                    loadChannels(url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                launch(Dispatchers.Main) {
                    binding.footerPanel.visibility = View.GONE
                    if (channels.isNullOrEmpty()) {
                        binding.leftPanel.visibility = View.VISIBLE
                    }
                    // Stored for searchWatcher; a null result makes later searches change nothing.
                    this@IPTVWebChannelActivity.channels = channels
                    channelAdapter?.setItems(channels)
                    channelAdapter?.notifyDataSetChanged()
                    invalidateOptionsMenu()
                }
            }
        }
        binding.headerPanel.background = ShadowDrawable.ShadowDrawables.createDefault(this)
        binding.searchEdit.addTextChangedListener(searchWatcher)
        binding.iconView.setOnClickListener {
            // Clearing the text fires searchWatcher with an empty query, which restores the full
            // list.
            binding.searchEdit.setText("")
        }
        binding.actionIcon.setOnClickListener {
            handleBackPress()
        }
        // With CastManager ready and Wi-Fi connected, a DeviceDisconnectDialog is shown, its
        // dismissal routed through DialogDismissListener with code 2; otherwise device search is
        // opened.
        binding.clearIcon.setOnClickListener {
            val listener = IPTVWebChannelDismissListener(this@IPTVWebChannelActivity)
            if (CastManager.instance.isReady() && NetworkUtils.isWifiConnected(this@IPTVWebChannelActivity)) {
                val dialog = DeviceDisconnectDialog(this@IPTVWebChannelActivity)
                dialog.prepare()
                dialog.setOnDismissListener(DialogDismissListener(listener, 2))
                dialog.show()
            } else {
                WifiSearchActivity.Launcher.launch(this@IPTVWebChannelActivity, false, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the watcher registered in setupViews.
        binding.searchEdit.removeTextChangedListener(searchWatcher)
    }

    override fun onResume() {
        super.onResume()
        // Wi-Fi status is passed as isTV, so the icon shows disconnect only when Wi-Fi is
        // connected and CastManager is ready.
        updateCastIcon(NetworkUtils.isWifiConnected(this@IPTVWebChannelActivity))
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Only afterTextChanged does work: it resizes the field, toggles the clear icon and filters
     * the list on every edit.
     */
    val searchWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Non-empty text uses dimension x38 and shows the clear icon; empty text uses x30 and
            // hides it with INVISIBLE, which keeps its layout space.
            val empty = TextUtils.isEmpty(s.toString())
            if (!empty) {
                binding.searchEdit.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.x38)
                )
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.searchEdit.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.x30)
                )
                binding.iconView.visibility = View.INVISIBLE
            }

            val query = s.toString()

            // An empty query puts back the full list and hides leftPanel; if channels is still
            // null, nothing changes.
            if (query.isEmpty()) {
                channelAdapter?.let {
                    channels?.let { list ->
                        it.setItems(list)
                        channelAdapter?.notifyDataSetChanged()
                        binding.leftPanel.visibility = View.GONE
                    }
                }
            } else {
                channels?.let {
                    // Case-insensitive substring match using Locale.ROOT, so results do not vary
                    // with device locale; null titles never match. Query "news" matches "Sky NEWS
                    // HD".
                    val result = it.filter { record1 ->
                        return@filter record1.title?.lowercase(Locale.ROOT)?.contains(
                            query.lowercase(Locale.ROOT)
                        ) == true
                    } as ArrayList<PageRecord>
                    channelAdapter?.setItems(result)
                    channelAdapter?.notifyDataSetChanged()

                    // leftPanel is shown only when the filter returns no entries.
                    if (result.isEmpty()) {
                        binding.leftPanel.visibility = View.VISIBLE
                    } else {
                        binding.leftPanel.visibility = View.GONE
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
