/*
 * Holds an icon and three text views in a LinearLayout row, with getRoot returning the row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TripleTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView text1;
    public final TextView text2;
    public final AppCompatTextView text3;

    /**
     * text1 and text2 take any TextView while text3 requires an AppCompatTextView, so only the
     * first two may be plain TextViews.
     */
    public TripleTextBinding(final LinearLayout root, final ImageView icon, final TextView text1, final TextView text2, final AppCompatTextView text3) {
        this.root = root;
        this.icon = icon;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
