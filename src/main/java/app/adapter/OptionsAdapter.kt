/*
 * Displays a fixed list of OptionItem rows in two view types. Type 0 is a tappable row with a
 * title and an optional subtitle; any other value builds a label row, which is filled in only for
 * type 1. Tapping a type-0 row compares its title with three titles from DebugAdsActivity and
 * opens a multi-choice AlertDialog over the matching AdsBootstrap name list and boolean array.
 * MultiChoiceListener then writes each toggle into that array, saves the joined selection under
 * the dialog's key and calls the OnConfirmListener given to this adapter.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextBinding
import app.binding.IconTwoTextBinding
import ads2.AdsBootstrap
import smart.tv.remote.control.roku.activity.DebugAdsActivity
import app.remote.base.BindingViewHolder
import text.Strings as FrameeAdjust
import app.views.ViewFinder as ViewLookup
import smart.tv.remote.control.roku.R

class OptionsAdapter(
    val context: Context,
    items: ArrayList<OptionItem>,
    val listener: OnConfirmListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called after every single toggle in a multi-choice dialog, not once when the dialog closes.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }

    val items: List<OptionItem>

    init {
        FrameeAdjust.decode("", "")
        FrameeAdjust.decode("", "")
        FrameeAdjust.decode("", "")
        this.items = items
    }

    class ImageTextViewHolder(binding: IconTwoTextBinding) : BindingViewHolder<IconTwoTextBinding>(binding) {

        init {
            FrameeAdjust.decode("", "")
        }
    }

    class TextViewHolder(binding: ConstraintTextBinding) : BindingViewHolder<ConstraintTextBinding>(binding) {

        init {
            FrameeAdjust.decode("", "")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The same viewType value selects the branch in both onCreateViewHolder and
        // onBindViewHolder.
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        FrameeAdjust.decode("", "")
        val item: OptionItem = items.get(position)
        val type: Int = item.viewType
        if (type == 0) {
            val charViewHolder: ImageTextViewHolder = holder as ImageTextViewHolder
            val binding: IconTwoTextBinding = charViewHolder.binding
            binding.text2.text = item.title
            // Resource 0 clears any icon left on a recycled view.
            binding.icon.setImageResource(0)
            // A null or empty subtitle hides text1 with GONE, so the title takes the freed space.
            if (TextUtils.isEmpty(item.subtitle)) {
                binding.text1.visibility = View.GONE
            } else {
                binding.text1.visibility = View.VISIBLE
                binding.text1.text = item.subtitle
            }
            // The lambda captures this bind's item and replaces any earlier click listener on the
            // reused row.
            charViewHolder.itemView.setOnClickListener { showOptionDialog(item) }
            return
        }
        // Types other than 0 and 1 get a label holder but nothing is bound into it.
        if (type == 1) {
            val charViewHolder: TextViewHolder = holder as TextViewHolder
            val binding: ConstraintTextBinding = charViewHolder.binding
            binding.labelText.text = item.title
        }
    }

    // A row of DebugAdsActivity tapped: its ad networks open in the multi-choice dialog.
    private fun showOptionDialog(item: OptionItem) {
        // A title matching none of the three opens no dialog. Each call passes the same array as
        // both items and options, so the labels shown are exactly the names joined into the saved
        // string.
        when (item.title) {
            DebugAdsActivity.firstTitle -> showMultiChoiceDialog(context, FrameeAdjust.decode("", ""),
                AdsBootstrap.advanceNames, AdsBootstrap.advanceEnabled, AdsBootstrap.advanceNames, listener)
            DebugAdsActivity.secondTitle -> showMultiChoiceDialog(context, FrameeAdjust.decode("", ""),
                AdsBootstrap.advanceTitles, AdsBootstrap.advanceLoaded, AdsBootstrap.advanceTitles, listener)
            DebugAdsActivity.thirdTitle -> showMultiChoiceDialog(context, FrameeAdjust.decode("", ""),
                AdsBootstrap.admobNames, AdsBootstrap.admobEnabled, AdsBootstrap.admobNames, listener)
        }
    }

    /**
     * Defaults to viewType 0, the tappable row, with null title and subtitle.
     */
    class OptionItem {
        var viewType: Int = 0
        var title: String? = null
        var subtitle: String? = null
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        FrameeAdjust.decode("", "")
        val holder: RecyclerView.ViewHolder?
        if (viewType == 0) {
            FrameeAdjust.decode("", "")
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val view: View = inflater.inflate(R.layout.item_icon_two_text, parent, false)
            // Id of the first child view that could not be found
            var missingIdRes: Int = R.id.icon_image
            val iconView: ImageView? = ViewLookup.findChildById(view, R.id.icon_image) as ImageView?
            if (iconView != null) {
                missingIdRes = R.id.text_1
                val text1View: TextView? = ViewLookup.findChildById(view, R.id.text_1) as TextView?
                if (text1View != null) {
                    missingIdRes = R.id.text_2
                    // The cast happens only after icon_image and text_1 are found, so an earlier
                    // missing view throws before it.
                    val layout: ConstraintLayout = view as ConstraintLayout
                    val text2View: AppCompatTextView? = ViewLookup.findChildById(view, R.id.text_2) as AppCompatTextView?
                    if (text2View != null) {
                        val binding: IconTwoTextBinding = IconTwoTextBinding(layout, iconView, text1View, text2View)
                        FrameeAdjust.decode("", "")
                        holder = ImageTextViewHolder(binding)
                        return holder
                    }
                }
            }
            val missingId: String = view.getResources().getResourceName(missingIdRes)
            throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
        } else {
            FrameeAdjust.decode("", "")
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val view: View = inflater.inflate(R.layout.item_constraint_text, parent, false)
            val layout: ConstraintLayout = view as ConstraintLayout
            // In the label layout the text view is also looked up under the id text_2.
            val labelText: TextView? = ViewLookup.findChildById(view, R.id.text_2) as TextView?
            if (labelText != null) {
                val binding: ConstraintTextBinding = ConstraintTextBinding(layout, labelText)
                FrameeAdjust.decode("", "")
                holder = TextViewHolder(binding)
                return holder
            }
            val missingId: String = view.getResources().getResourceName(R.id.text_2)
            throw NullPointerException(FrameeAdjust.decode("", "").plus(missingId))
        }
    }

    companion object {
        @JvmStatic
        fun showMultiChoiceDialog(
            context: Context,
            key: String,
            items: Array<String>,
            checkedStates: BooleanArray,
            options: Array<String>,
            listener: OnConfirmListener
        ) {
            // No buttons are added, so each tap takes effect at once through the listener.
            val builder = AlertDialog.Builder(context)
            // The same array sets the initial checks and receives every toggle, so reopening the
            // dialog shows the last choices.
            builder.setMultiChoiceItems(items, checkedStates, MultiChoiceListener(checkedStates, options, key, context, listener))
            builder.show()
        }
    }
}
