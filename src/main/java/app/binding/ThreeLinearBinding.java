/*
 * Keeps a LinearLayout root with a left and a right LinearLayout child, all fixed at construction.
 * Since all three share one type, passing them in the wrong order still compiles.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeLinearBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;

    public ThreeLinearBinding(LinearLayout root, LinearLayout leftLayout, LinearLayout rightLayout) {
        this.rootView = root;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
