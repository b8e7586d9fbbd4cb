/*
 * Lists SwitchItem rows that either show a toggle bound to the item's listener or act as plain
 * tappable rows. The constructor copies the given list into the base adapter's items, so later
 * changes to the caller's list are not seen. During binding, the item's checked flag decides the
 * row type. True shows the switch and wires checked-state callbacks; false hides it and wires a
 * row click through ActionClickListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchRowBinding
import text.FieldAppender as BooleanAppender
import app.remote.base.BaseAdapter2
import app.remote.base.BindingViewHolder
import text.FieldAppender as StringAppender
import text.Strings
import app.views.ViewFinder
import smart.tv.remote.control.roku.R

class SwitchListAdapter(context: Context, list: ArrayList<SwitchItem>) : BaseAdapter2<SwitchListAdapter.SwitchItem, SwitchRowBinding>() {

    @JvmField
    val context: Context

    init {
        this.context = context
        items.addAll(list)
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {

        val rootView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.switch_row, parent, false)
        val layout = rootView as LinearLayout
        // id of the child view being looked up, reported if it is missing
        var missingId = R.id.toggle_switch
        val toggleSwitch = ViewFinder.find(rootView, R.id.toggle_switch) as SwitchCompat?
        if (toggleSwitch != null) {
            missingId = R.id.label_text
            val labelText = ViewFinder.find(rootView, R.id.label_text) as TextView?
            if (labelText != null) {
                val binding = SwitchRowBinding(layout,
                    toggleSwitch,
                    labelText)
                return BindingViewHolder(binding)
            }
        }

        // Reached when the switch or label lookup gives null; missingId holds the first absent one
        // for the message.
        val resourceName = rootView.getResources().getResourceName(missingId)
        throw NullPointerException(Strings.of("", "") + resourceName)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {

        val viewHolder = holder as BindingViewHolder<*>
        val switchItem = getItem(position) as SwitchItem
        val binding = viewHolder.binding as SwitchRowBinding
        binding.labelText.setText(switchItem.label)
        // 0 and 8 are View.VISIBLE and View.GONE, so a false checked flag removes the switch from
        // the layout.
        val visibility = if (switchItem.checked) 0 else 8
        val toggleSwitch = binding.toggleSwitch
        toggleSwitch.setVisibility(visibility)
        if (toggleSwitch.getVisibility() == 0) {

            // A recycled holder may still carry a row click from an earlier item without a switch,
            // so it is cleared first.
            viewHolder.itemView.setOnClickListener(null)
            // The old check listener is detached before setChecked; otherwise restoring the state
            // from the item's listener would fire the previous item's callback.
            toggleSwitch.setOnCheckedChangeListener(null)
            toggleSwitch.setChecked(switchItem.listener.isChecked(toggleSwitch))
            toggleSwitch.setOnCheckedChangeListener(CheckChangeListener(switchItem))

        } else {
            viewHolder.itemView.setOnClickListener(ActionClickListener(0, switchItem, viewHolder))
        }

    }

    abstract class SimpleItemListener : SwitchItemListener {

        // rows with a switch need no click handling
        final override fun onClick(view: View) {
        }

    }

    /**
     * Base for items shown as plain rows: the switch callbacks are final no-ops and isChecked
     * reports false, since these rows never show the switch.
     */
    abstract class CheckedListenerBase : SwitchItemListener {

        final override fun isChecked(compoundButton: SwitchCompat): Boolean {
            return false
        }

        final override fun onCheckedChanged(buttonView: View, isChecked: Boolean) {
        }

    }

    class SwitchItem(label: String, checked: Boolean, listener: SwitchItemListener) {

        val label: String
        val checked: Boolean
        val listener: SwitchItemListener

        init {
            this.label = label
            this.checked = checked
            this.listener = listener
        }

        /**
         * Equality uses the label, the checked flag and the listener, the listener by its own
         * equals, matching the fields combined in hashCode.
         */
        override fun equals(other: Any?): Boolean {

            if (this === other) {
                return true
            }
            if (other !is SwitchItem) {
                return false
            }
            if (label != other.label) {
                return false
            }
            if (checked != other.checked) {
                return false
            }
            return if (listener != other.listener) {
                false
            } else true

        }

        override fun hashCode(): Int {

            var result = label.hashCode()
            // The usual 31-based mix: label hash h with checked true gives 31*h + 1 before the
            // listener hash is folded in.
            result = 31 * result + if (checked) 1 else 0
            result = 31 * result + listener.hashCode()

            return result

        }

        override fun toString(): String {
            val sb = StringBuilder()

            sb.append(Strings.of("", ""))
            StringAppender.appendValue(sb, this.label, "", "")
            BooleanAppender.appendValue(sb, this.checked, "", "")
            sb.append(this.listener)
            sb.append(')')

            return sb.toString()

        }

    }

    /**
     * Adds nothing to SwitchRowListener; it names the listener type that SwitchItem holds.
     */
    interface SwitchItemListener : SwitchRowListener {

    }

}
