package adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The reasons of the photo feedback screen as tappable chips; [isReversed] lays them out right to left. */
class ReasonAdapter(
    private val isReversed: Boolean,
    var reasons: ArrayList<ReasonType>,
    private val onChange: () -> Unit
) : RecyclerView.Adapter<ReasonAdapter.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val density = parent.resources.displayMetrics.density
        val textView = TextView(parent.context).apply {
            val h = (12 * density).toInt()
            val v = (6 * density).toInt()
            setPadding(h, v, h, v)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            layoutDirection = if (isReversed) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(v, v, v, v) }
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reason = reasons[position]
        holder.textView.text = reason.title
        holder.textView.isSelected = reason.selected
        holder.textView.setTextColor(if (reason.selected) Color.WHITE else Color.DKGRAY)
        holder.textView.setBackgroundColor(if (reason.selected) Color.rgb(0x4C, 0x6E, 0xF5) else Color.rgb(0xEE, 0xEE, 0xEE))
        holder.textView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                reasons[index].selected = !reasons[index].selected
                notifyItemChanged(index)
                onChange()
            }
        }
    }

    override fun getItemCount(): Int = reasons.size
}
