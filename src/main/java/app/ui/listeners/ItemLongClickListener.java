/*
 * Callback for a long press on a list item, given the adapter, the view pressed and its position.
 */
package app.ui.listeners;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int pos);
}
