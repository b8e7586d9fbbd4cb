/*
 * Lists strings as title rows on BaseAdapter2, with one row marked by selectedIndex. Binding sets
 * the text, then marks the row selected with the bold font when its position equals selectedIndex,
 * or unselected with the normal font otherwise. A SelectionClickListener holding the holder and
 * this adapter is attached on each bind.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.TitleBarBinding
import app.dispatch2.FontLoader
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import text.Strings as FrameeAdjust
import app.views.ViewFinder as ViewLookup
import smart.tv.remote.control.roku.R

class SingleChoiceAdapter(val context: Context, list: ArrayList<String?>) :
    BaseAdapter2<String?, TitleBarBinding>() {
    /**
     * Starts at 0, so the first row shows as selected. A change is visible only on rows that are
     * bound again.
     */
    var selectedIndex = 0

    init {
        FrameeAdjust.decode("", "")
        FrameeAdjust.decode("", "")
        setItems(list)
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
        FrameeAdjust.decode("", "")
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_title_bar, parent, false)
        val titleText = ViewLookup.findChildById(view, R.id.title_text) as AppCompatTextView?
        if (titleText != null) {
            val binding = TitleBarBinding(view as ConstraintLayout, titleText)
            FrameeAdjust.decode("", "")
            return BindingViewHolder(binding)
        }
        // Throws with the package-qualified name of title_text when the layout lacks it.
        val missingId = view.resources.getResourceName(R.id.title_text)
        throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        FrameeAdjust.decode("", "")
        val charViewHolder = holder as BindingViewHolder<TitleBarBinding>
        val log = getItem(position) as String?
        val binding = charViewHolder.binding
        binding.titleText.setText(log)
        // Selected state and typeface are both set on every bind, so a recycled holder never
        // carries the previous row's styling.
        binding.titleText.setSelected(this.selectedIndex == position)

        val context = binding.titleText.getContext()
        if (this.selectedIndex == position) {
            binding.titleText.setTypeface(FontLoader.load(R.font.font_bold, context))
        } else {
            binding.titleText.setTypeface(FontLoader.load(R.font.font_normal, context))
        }
        // A new listener is attached on each bind, tying the click to this holder and adapter.
        charViewHolder.itemView.setOnClickListener(SelectionClickListener(charViewHolder, this))
    }
}
