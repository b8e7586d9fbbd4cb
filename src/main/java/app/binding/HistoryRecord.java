/*
 * Binds a RelativeLayout screen holding an EditText, several icons, header and footer panels, a
 * RecyclerView and a separate TextView. Callers use these fields to read the input, fill the list
 * and show or hide the text view, while this class only stores the references.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class HistoryRecord implements ViewBinding
{
    public final RelativeLayout rootView;
    
    public final LinearLayout leftPanel;

    public final ImageView iconView;

    public final EditText searchEdit;

    public final ImageView actionIcon;

    public final ImageView clearIcon;

    public final LinearLayout headerPanel;

    public final LinearLayout footerPanel;

    public final RecyclerView listView;

    public final TextView emptyText;

    /**
     * Parameters are positional. The three ImageViews and the three LinearLayouts are each
     * interchangeable in type, so swapping two of them compiles but binds the wrong view.
     */
    public HistoryRecord(final RelativeLayout rootView, final LinearLayout leftPanel, final ImageView iconView, final EditText searchEdit, final ImageView actionIcon, final ImageView clearIcon, final LinearLayout headerPanel, final LinearLayout footerPanel, final RecyclerView listView, final TextView emptyText) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.iconView = iconView;
        this.searchEdit = searchEdit;
        this.actionIcon = actionIcon;
        this.clearIcon = clearIcon;
        this.headerPanel = headerPanel;
        this.footerPanel = footerPanel;
        this.listView = listView;
        this.emptyText = emptyText;
    }
    
    /**
     * Returns the RelativeLayout root; all other fields are views under it.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
