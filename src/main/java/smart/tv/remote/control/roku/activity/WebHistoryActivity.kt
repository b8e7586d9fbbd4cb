/*
 * Lists the entries held by RecentCache in a vertical list, with back and clear buttons.
 * setupViews creates an ImageListAdapter, attaches click and long-click handlers, loads the
 * current cache entries and attaches the adapter. Clearing empties both the cache and the list,
 * then closes the screen.
 */
package smart.tv.remote.control.roku.activity

import action.Acknowledger
import app.adapter.ImageListAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.g_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.remote.base.BaseRemoteActivity
import app.browser.RecentCache
import app.binding.ImageRecyclerBinding
import smart.tv.remote.control.roku.widget.MarqueeTextView
import text.Strings as StringCodec
import app.views.ViewFinder
import androidx.viewbinding.ViewBinding as f_2

class WebHistoryActivity : BaseRemoteActivity<f_2>(), View.OnClickListener {
    var adapter: ImageListAdapter? = null

    /**
     * Same lookup chain as other screens: missingId names the first absent child in the thrown
     * message. The outer LinearLayout and the MarqueeTextView are only checked for presence, and
     * the root must be a ConstraintLayout.
     */
    override fun createBinding(): f_2 {
        val view = getLayoutInflater().inflate(2131558459, null, false)
        // Each required child view must exist; otherwise the missing id is reported.
        var missingId = 2131361940
        if ((ViewFinder.findView(view, 2131361940) as LinearLayout?) != null) {
            missingId = 2131362345
            val backButton = ViewFinder.findView(view, 2131362345) as ImageView?
            if (backButton != null) {
                missingId = 2131362354
                val clearButton = ViewFinder.findView(view, 2131362354) as ImageView?
                if (clearButton != null) {
                    missingId = 2131362881
                    val recyclerView = ViewFinder.findView(view, 2131362881) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = 2131363321
                        if ((ViewFinder.findView(view, 2131363321) as MarqueeTextView?) != null) {
                            val viewBinding = ImageRecyclerBinding(view as ConstraintLayout, backButton,
                                clearButton, recyclerView)
                            StringCodec.decode("", "")
                            return viewBinding
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException(StringCodec.decode("", "") + resourceName)
    }

    /**
     * Both image views of the binding share this activity's onClick, which tells them apart by
     * view id.
     */
    override fun setupViews() {
        super.setupViews()
        (binding as ImageRecyclerBinding).image.setOnClickListener(this)
        (binding as ImageRecyclerBinding).thumbnail.setOnClickListener(this)
        (binding as ImageRecyclerBinding).recyclerView.setLayoutManager(LinearLayoutManager(this))
        val listAdapter = ImageListAdapter(this)
        adapter = listAdapter
        // Tap and long-tap handlers are built with this activity and the values 10 and 13.
        listAdapter.onItemClickListener = g_2(this, 10)
        listAdapter.onItemLongClickListener = Acknowledger(this, 13)
        // The list shows the cache entries present at setup; nothing in this activity reloads them
        // afterwards.
        listAdapter.setNewData(RecentCache.getInstance().entries)
        (binding as ImageRecyclerBinding).recyclerView.setAdapter(adapter)
    }

    /**
     * The first id acts as back; the second clears the history.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == 2131362345) {
            handleBackPress()
        } else if (v != null && v.id == 2131362354) {
            // The cache is cleared first, then the adapter gets a new empty list and a full
            // refresh, and the screen closes.
            RecentCache.getInstance().clearAll()
            adapter?.setNewData(ArrayList())
            adapter?.notifyDataSetChanged()
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
