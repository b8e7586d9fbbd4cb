/*
 * Holds a ConstraintLayout root together with its CheckBox and ImageView children, so code can
 * toggle the box or set the icon through one object.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CheckItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CheckBox checkBox;
    public final ImageView iconView;

    public CheckItemBinding(ConstraintLayout rootView, CheckBox checkBox, ImageView iconView){
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.iconView = iconView;
    }

    /**
     * Returns the stored ConstraintLayout, the view to add to a parent.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
