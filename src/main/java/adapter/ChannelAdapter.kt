package adapter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.PageRecord
import com.bumptech.glide.Glide

/** The IPTV screen's channel list: one row a [PageRecord], its logo and name. */
class ChannelAdapter(val context: Context) : RecyclerView.Adapter<ChannelAdapter.ChannelHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(record: PageRecord, position: Int)
    }

    var itemListener: OnItemClickListener? = null

    private val items = ArrayList<PageRecord>()

    fun setItems(list: List<PageRecord>?) {
        items.clear()
        if (list != null) items.addAll(list)
    }

    class ChannelHolder(val row: LinearLayout, val logo: ImageView, val title: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelHolder {
        val density = parent.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(padding, padding, padding, padding)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val size = (40 * density).toInt()
        val logo = ImageView(parent.context)
        logo.scaleType = ImageView.ScaleType.FIT_CENTER
        row.addView(logo, LinearLayout.LayoutParams(size, size))
        val title = TextView(parent.context)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        title.maxLines = 2
        val titleParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        titleParams.marginStart = padding
        row.addView(title, titleParams)
        return ChannelHolder(row, logo, title)
    }

    override fun onBindViewHolder(holder: ChannelHolder, position: Int) {
        val record = items[position]
        holder.title.text = record.title ?: record.query
        if (record.url.isNullOrEmpty()) {
            Glide.with(holder.logo).clear(holder.logo)
        } else {
            Glide.with(holder.logo).load(record.url).into(holder.logo)
        }
        holder.row.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) itemListener?.onItemClick(items[at], at)
        }
    }

    override fun getItemCount(): Int = items.size
}
