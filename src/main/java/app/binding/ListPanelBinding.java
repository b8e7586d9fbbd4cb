/*
 * Holds a panel's views: a constraint root with a toolbar, title, image, content container and
 * RecyclerView, plus two nested HeaderItemBinding objects. The nested bindings carry their own
 * views, so the title, icon, badge and subtitle of each item are reached through headerItem and
 * footerItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    /**
     * headerItem and footerItem share one binding type, so the same code can fill either item.
     */
    public final HeaderItemBinding headerItem;
    public final HeaderItemBinding footerItem;
    public final LinearLayout content;
    public final RecyclerView recyclerView;
    public final RelativeLayout toolbar;
    public final TextView title;

    public ListPanelBinding(ConstraintLayout root, HeaderItemBinding headerItem, HeaderItemBinding footerItem, ImageView image, LinearLayout content, RecyclerView recyclerView, RelativeLayout toolbar, TextView title) {
        this.root = root;
        this.headerItem = headerItem;
        this.footerItem = footerItem;
        this.image = image;
        this.content = content;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
