/*
 * Wraps a RelativeLayout row with a title, a value text and an icon image, each set once by the
 * constructor. The constructor takes valueText first and the title last, and because both are
 * TextView, swapping them would still compile.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final TextView valueText;

    public final ImageView iconImage;
    public final TextView titleText;

    public RelativeItemBinding(RelativeLayout root, TextView valueText, ImageView iconImage, TextView title) {
        this.rootView = root;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.titleText = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
