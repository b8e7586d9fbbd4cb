/*
 * Callback for a tap on a list item, given the adapter, the view tapped and its position.
 */
package app.ui.listeners;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
