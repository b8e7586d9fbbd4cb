package app.ui.listeners;

import adapter.Adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(Adapter<?, ?> adapter, View view, int position);
}
