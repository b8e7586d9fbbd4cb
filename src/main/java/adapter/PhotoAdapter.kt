package adapter

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The photo grid of the feedback screen: one square cell per attached photo and a last "+" cell to add one. */
class PhotoAdapter(
    private val context: Context,
    private val isDark: Boolean,
    private val isReversed: Boolean,
    val photos: ArrayList<Uri>,
    private val controller: FeedbackController,
    private val listener: Listener
) : RecyclerView.Adapter<PhotoAdapter.Holder>() {

    interface Listener {
        fun onReplace(position: Int)
        fun onRemove(position: Int)
        fun onAdd()
    }

    class Holder(val cell: FrameLayout, val image: ImageView, val label: TextView) : RecyclerView.ViewHolder(cell)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val cell = SquareFrame(context)
        cell.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cell.setBackgroundColor(if (isDark) Color.rgb(0x33, 0x33, 0x33) else Color.rgb(0xEE, 0xEE, 0xEE))
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        cell.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val label = TextView(context).apply {
            setTextColor(if (isDark) Color.WHITE else Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            gravity = Gravity.CENTER
        }
        cell.addView(label, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        return Holder(cell, image, label)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position < photos.size) {
            holder.image.visibility = View.VISIBLE
            controller.loadImage(holder.image, photos[position])
            holder.label.text = "\u00d7"
            holder.label.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or (if (isReversed) Gravity.START else Gravity.END)
            )
            holder.label.setOnClickListener { listener.onRemove(holder.bindingAdapterPosition) }
            holder.cell.setOnClickListener { listener.onReplace(holder.bindingAdapterPosition) }
        } else {
            holder.image.setImageDrawable(null)
            holder.image.visibility = View.INVISIBLE
            holder.label.text = "+"
            holder.label.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            holder.label.setOnClickListener { listener.onAdd() }
            holder.cell.setOnClickListener { listener.onAdd() }
        }
    }

    override fun getItemCount(): Int = photos.size + 1

    private class SquareFrame(context: Context) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
    }
}
