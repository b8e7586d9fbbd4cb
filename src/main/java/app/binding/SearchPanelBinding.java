package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of the IPTV channel list screen: search header, channel list, empty and loading panels. */
public final class SearchPanelBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout headerPanel;
    public final ImageView actionIcon;
    public final EditText searchEdit;
    public final ImageView iconView;
    public final ImageView clearIcon;
    public final LinearLayout leftPanel;
    public final LinearLayout footerPanel;
    public final RecyclerView listView;
    public final TextView emptyText;

    public SearchPanelBinding(RelativeLayout root, LinearLayout headerPanel, ImageView actionIcon, EditText searchEdit,
                              ImageView iconView, ImageView clearIcon, LinearLayout leftPanel, LinearLayout footerPanel,
                              RecyclerView listView, TextView emptyText) {
        this.root = root;
        this.headerPanel = headerPanel;
        this.actionIcon = actionIcon;
        this.searchEdit = searchEdit;
        this.iconView = iconView;
        this.clearIcon = clearIcon;
        this.leftPanel = leftPanel;
        this.footerPanel = footerPanel;
        this.listView = listView;
        this.emptyText = emptyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
