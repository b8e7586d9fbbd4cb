/*
 * Forwards a checked-state change from a compound button to the listener stored on a switch item,
 * passing the button and new state unchanged.
 */
package app.adapter

import android.widget.CompoundButton

/* 选中状态变化监听器适配器 */
class CheckChangeListener(
    val item: SwitchListAdapter.SwitchItem
) : CompoundButton.OnCheckedChangeListener {
    
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.listener.onCheckedChanged(buttonView, isChecked)
    }
}
