/*
 * Holds two text views, a title and a subtitle, inside a RelativeLayout root; the constructor
 * stores them as given and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    public RelativeTextBinding(RelativeLayout root, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
