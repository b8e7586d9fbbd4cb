/*
 * Wraps a LinearLayout row holding a SwitchCompat and a TextView, storing the switch as
 * toggleSwitch and the text as labelText. The constructor takes the switch before the text, and
 * getRoot returns the row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final SwitchCompat toggleSwitch;
    public final TextView labelText;

    public SwitchRowBinding(LinearLayout root, SwitchCompat switchView, TextView textView) {
        this.rootView = root;
        this.toggleSwitch = switchView;
        this.labelText = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
