/*
 * Binds each TimedLabel's text and tag to two text views and highlights the row at
 * selectedPosition. Highlighting shows the indicator and gives both text views the semi-bold font
 * and the primary color, while other rows get the regular font and the plain text color. Each font
 * and color step sits in its own try block, so a failure in one step still lets the rest run.
 */
package app.adapter2

import smart.tv.remote.control.roku.R
import base.Adapter
import android.widget.TextView
import app.analytics.AppContextHolder
import androidx.core.content.res.ResourcesCompat
import app.geotag.model.TimedLabel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.core.content.ContextCompat as ColorResolver

class TextTabAdapter : Adapter(R.layout.vitem_text, null) {
    /**
     * Adapter position of the highlighted tab. It takes effect only when rows are bound again.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val labelItem = item as TimedLabel
        val primaryTextView = holder.getView<TextView>(R.id.text_text_tv)
        val secondaryTextView = holder.getView<TextView>(R.id.text_tag_tv)

        // Every style choice below is derived from this one flag, so both text views always match.
        val isSelected = holder.getAdapterPosition() == selectedPosition

        holder.setText(R.id.text_text_tv, labelItem.text)
        holder.setText(R.id.text_tag_tv, labelItem.tag)

        // ResourcesCompat.getFont may throw if the font cannot be loaded. The exception is
        // printed, and the view keeps its previous typeface.
        try {
            val fontRes =
                if (isSelected) R.font.poppins_weight_semi_bold else R.font.poppins_weight_regular
            primaryTextView.setTypeface(ResourcesCompat.getFont(AppContextHolder.getContext(), fontRes))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            val fontRes =
                if (!isSelected) R.font.poppins_weight_regular else R.font.poppins_weight_semi_bold
            secondaryTextView.setTypeface(ResourcesCompat.getFont(AppContextHolder.getContext(), fontRes))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        holder.setVisible(R.id.text_indicator, isSelected)
        // ColorResolver is ContextCompat imported under another name. Its getColor returns the
        // resolved color value, which is then applied directly.
        try {
            val primaryColor = if (isSelected) R.color.colorPrimary else R.color.textColor
            primaryTextView.setTextColor(ColorResolver.getColor(AppContextHolder.getContext(), primaryColor))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            val secondaryColor = if (!isSelected) R.color.textColor else R.color.colorPrimary
            secondaryTextView.setTextColor(ColorResolver.getColor(AppContextHolder.getContext(), secondaryColor))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
