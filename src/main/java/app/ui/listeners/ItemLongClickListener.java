package app.ui.listeners;

import adapter.Adapter;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(Adapter<?, ?> adapter, View view, int pos);
}
