/*
 * Collects sixteen views of one screen layout into a single object: bars, rows, a search field,
 * images, texts, a list and its container. One of them, cardItem, is itself a LottieCardBinding,
 * so that card's title, animation and image are reached through cardItem rather than as direct
 * fields. The constructor only copies its arguments and does no lookups or null checks, so
 * whatever builds the binding decides which views it holds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    /**
     * A nested binding, so this field carries its own root and its own child views, not a single
     * view.
     */
    public final LottieCardBinding cardItem;
    public final AppCompatEditText searchField;
    public final AppCompatImageView avatar;
    public final AppCompatTextView countText;
    public final ConstraintLayout filterRow;
    public final ConstraintLayout footerRow;
    public final AppCompatImageView icon;
    /**
     * This binding sets no adapter or layout manager on itemsList.
     */
    public final RecyclerView itemsList;
    public final LinearLayout listContainer;
    public final AppCompatImageView menuIcon;
    public final ConstraintLayout nameRow;
    public final ConstraintLayout profileCard;
    public final ConstraintLayout root;
    public final LinearLayout headerBar;
    public final LinearLayout tabBar;
    public final AppCompatTextView titleText;

    /**
     * The parameter order differs from the field declarations; callers must follow this order, not
     * the field list.
     */
    public FormBinding(ConstraintLayout root, LinearLayout headerBar, LinearLayout tabBar, ConstraintLayout profileCard, AppCompatImageView avatar, ConstraintLayout nameRow, AppCompatEditText searchField, ConstraintLayout filterRow, AppCompatTextView titleText, LottieCardBinding cardItem, AppCompatImageView icon, LinearLayout listContainer, RecyclerView itemsList, ConstraintLayout footerRow, AppCompatImageView menuIcon, AppCompatTextView countText) {
        this.root = root;
        this.headerBar = headerBar;
        this.tabBar = tabBar;
        this.profileCard = profileCard;
        this.avatar = avatar;
        this.nameRow = nameRow;
        this.searchField = searchField;
        this.filterRow = filterRow;
        this.titleText = titleText;
        this.cardItem = cardItem;
        this.icon = icon;
        this.listContainer = listContainer;
        this.itemsList = itemsList;
        this.footerRow = footerRow;
        this.menuIcon = menuIcon;
        this.countText = countText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
