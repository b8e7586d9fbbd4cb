/*
 * Binds each Watermark item to a square icon and a caption, and styles the one row whose adapter
 * position equals selectedPosition. Row 0 always shows a fixed image and a localized label, while
 * every other row takes its image from either DateHelper.statusIconRes or the item's suffix,
 * depending on numberMode. After the content is set, convert resizes the icon, then sets the
 * caption's size and weight, then shows the selection indicator. Each of these is chosen by
 * comparing the holder's position with selectedPosition.
 */
package app.adapter2

import smart.tv.remote.control.roku.R
import base.Adapter
import android.text.SpannableString
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AppContextHolder
import androidx.core.content.res.ResourcesCompat
import app.geotag.model.Watermark
import app.matches.DateHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageTextAdapter : Adapter(R.layout.item_numbers, null) {
    /**
     * Adapter position of the highlighted row, read on every bind. Changing it restyles rows only
     * when they are bound again.
     */
    var selectedPosition = 0
    /**
     * Makes rows other than row 0 load the integer from DateHelper.statusIconRes(size) instead of
     * the item's suffix string.
     */
    var numberMode = false

    override fun convert(holder: BaseViewHolder, item: Any?) {
        val numberItem = item as Watermark
        val inputNumberIv: ImageView = holder.getView(R.id.input_number_iv)
        val inputHintTv: TextView = holder.getView(R.id.input_hint_tv)

        // Starts as the item's size and is passed to loadImage as its last argument. The variable
        // is then reused for two dimension ids further down.
        var resourceId = numberItem.size

        // Row 0 never reads the item's suffix or prefix; its image and label are fixed.
        if (holder.getAdapterPosition() == 0) {
            // The drawable id is passed as text and parsed back in loadImage
            loadImage(true, inputNumberIv, "2131231232", resourceId)
            val labelText = AppContextHolder.getContext()
                .getString(R.string.image_text)
            // The label breaks onto several lines only while row 0 itself is selected: "a b"
            // becomes "a\nb". Otherwise it stays on one line.
            val displayText: CharSequence =
                if (selectedPosition == 0) SpannableString(
                    labelText.replace(" ", "\n")
                ) else labelText
            holder.setText(R.id.input_hint_tv, displayText)
            // The negative extra spacing pulls the lines of the wrapped label closer together.
            holder.getView<TextView>(R.id.input_hint_tv).setLineSpacing(-10.0f, 1.0f)
        } else {
            if (numberMode) {
                loadImage(
                    true,
                    inputNumberIv,
                    DateHelper.statusIconRes(resourceId).toString(),
                    resourceId
                )
            } else {
                // The suffix is handed to Glide as a string model, with
                // DateHelper.statusIconRes(size) shown until it loads.
                loadImage(false, inputNumberIv, numberItem.suffix, resourceId)
            }

            val prefixText = numberItem.prefix
            // An empty prefix leaves the caption's current text in place.
            if (prefixText.length > 0) holder.setText(R.id.input_hint_tv, prefixText)
        }

        // Picks the icon edge length. The selected row uses the "hidden digit" dimension when it
        // is row 0 and the plain selected dimension otherwise. Every other row uses the base
        // dimension.
        resourceId =
            if (holder.getAdapterPosition() == selectedPosition)
                if (selectedPosition == 0)
                    R.dimen.numbers_recyclerview_item_dimen_hidden_digit_selected else R.dimen.numbers_recyclerview_item_dimen_selected
            else
                    R.dimen.numbers_recyclerview_item_dimen
        // Reading the size through the attached RecyclerView throws IllegalStateException if
        // convert runs before onAttachedToRecyclerView.
        val dimenSize = (recyclerView ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()"))
            .getContext().getResources().getDimensionPixelSize(resourceId)
        try {
            val iconLp: ViewGroup.LayoutParams = inputNumberIv.getLayoutParams()
            // If the icon's layout params are not MarginLayoutParams, the cast throws and is
            // caught. The icon then keeps its previous size.
            val lp = iconLp as ViewGroup.MarginLayoutParams
            lp.height = dimenSize
            lp.width = dimenSize
            inputNumberIv.setLayoutParams(lp)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        val isSelected = holder.getAdapterPosition() == selectedPosition

        // The larger font size depends only on which row is selected, not on this row. It is
        // applied only when this row is the selected one.
        if (selectedPosition == 0) {
            resourceId = R.dimen.button_large_font_size
        } else {
            resourceId = R.dimen.adapter_increase_font_size
        }
        val fontSizePixels = AppContextHolder.getContext()
            .getResources().getDimension(resourceId)
        val finalFontSize =
            if (!isSelected) AppContextHolder.getContext()
                .getResources().getDimension(R.dimen.adapter_normal_font_size) else fontSizePixels

        try {
            inputHintTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalFontSize)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            val context = AppContextHolder.getContext()
            // Selected row 0 gets the bold font, any other selected row gets semi-bold, and every
            // unselected row gets regular.
            val fontResId = if (isSelected)
                if (selectedPosition == 0)
                    R.font.poppins_weight_bold else R.font.poppins_weight_semi_bold
            else
                    R.font.poppins_weight_regular
            inputHintTv.setTypeface(ResourcesCompat.getFont(context, fontResId))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        holder.setVisible(
            R.id.input_number_selected_indicator,
            holder.getAdapterPosition() == selectedPosition
        )
    }

    /**
     * Loads id into inputNumberIv through Glide, returning at once on a null or empty id. Any
     * exception, including a failed integer parse, is printed and swallowed, so the view keeps its
     * old image.
     */
    fun loadImage(isNumber: Boolean, inputNumberIv: ImageView, id: String?, size: Int) {
        try {
            if (id == null || id.isEmpty()) return

            if (isNumber) {
                val context = AppContextHolder.getContext()
                // With isNumber set, id must parse as an Int, and that integer is what Glide
                // loads.
                Glide.with(context)
                    .load(id.toInt())
                    .into(inputNumberIv)
            } else {
                val context = AppContextHolder.getContext()
                Glide.with(context)
                    .load(id)
                    .placeholder(DateHelper.statusIconRes(size)).into(inputNumberIv)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
