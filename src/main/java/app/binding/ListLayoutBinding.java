/*
 * Gives typed access to a layout that holds three RecyclerViews alongside linear and constraint
 * sections, two icons, a thumbnail icon and a divider, all under one ConstraintLayout root. The
 * constructor only copies the thirteen child references it receives into final fields, so each
 * must already belong to the root passed with them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListLayoutBinding implements ViewBinding {

    public final LinearLayout bottomLayout;
    public final RecyclerView firstList;

    public final AppCompatImageView thumbnailIcon;

    public final LinearLayout sideLayout;

    public final ConstraintLayout emptyLayout;

    public final View dividerView;
    public final RecyclerView secondList;
    public final LinearLayout topLayout;

    public final AppCompatImageView firstIcon;

    public final ConstraintLayout contentLayout;
    public final AppCompatImageView secondIcon;
    public final RecyclerView thirdList;
    public final ConstraintLayout footerLayout;

    /**
     * Parameter order differs from field order: for example, the third list comes after the footer
     * layout, and the thumbnail icon and divider come last. A caller matching by position must
     * follow this signature exactly, and swapped arguments of the same type would still compile.
     */
    public ListLayoutBinding(ConstraintLayout root, LinearLayout top, LinearLayout bottom, ConstraintLayout empty,
                             RecyclerView first, RecyclerView second, AppCompatImageView icon1,
                             AppCompatImageView icon2, ConstraintLayout content, LinearLayout side,
                             ConstraintLayout footer, RecyclerView third, AppCompatImageView thumbnail, View divider) {
        this.rootView = root;
        this.topLayout = top;
        this.bottomLayout = bottom;
        this.emptyLayout = empty;
        this.firstList = first;
        this.secondList = second;
        this.firstIcon = icon1;
        this.secondIcon = icon2;
        this.contentLayout = content;
        this.sideLayout = side;
        this.footerLayout = footer;
        this.thirdList = third;
        this.thumbnailIcon = thumbnail;
        this.dividerView = divider;
    }

    /**
     * Declared after the constructor but still assigned in it; Java lets a final field be set in
     * the constructor no matter where the field appears in the class body.
     */
    public final ConstraintLayout rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
