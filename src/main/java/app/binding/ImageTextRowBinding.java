/*
 * Holds a row layout with an icon, a title, a divider View and six text views, all as public final
 * fields, with getRoot returning the ConstraintLayout. The caller builds the views; nothing here
 * inflates or checks them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final AppCompatTextView title;
    public final View divider;
    public final AppCompatTextView text1;
    public final AppCompatTextView text2;
    public final AppCompatTextView text3;
    public final AppCompatTextView text4;
    public final AppCompatTextView text5;
    public final AppCompatTextView text6;

    /**
     * title and text1 to text6 share one type, so any reordering among those seven compiles.
     * divider is typed as plain View and accepts any view at all.
     */
    public ImageTextRowBinding(final ConstraintLayout root, final ImageView icon, final AppCompatTextView title, final View divider, final AppCompatTextView text1, final AppCompatTextView text2, final AppCompatTextView text3, final AppCompatTextView text4, final AppCompatTextView text5, final AppCompatTextView text6) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
