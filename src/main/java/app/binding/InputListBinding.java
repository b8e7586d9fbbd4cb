/*
 * Binds a LinearLayout screen with an icon, an inner LinearLayout panel, an EditText, an action
 * icon and a RecyclerView. The constructor stores each reference as given, and getRoot returns the
 * outer layout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class InputListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconView;
    public final LinearLayout contentPanel;
    public final EditText searchEdit;
    public final ImageView actionIcon;
    public final RecyclerView listView;

    /**
     * Both ImageView arguments and both LinearLayout arguments share a type, so their order here
     * decides which field each one fills.
     */
    public InputListBinding(LinearLayout rootView, ImageView iconView, LinearLayout contentPanel, EditText searchEdit, ImageView actionIcon, RecyclerView listView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentPanel = contentPanel;
        this.searchEdit = searchEdit;
        this.actionIcon = actionIcon;
        this.listView = listView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
