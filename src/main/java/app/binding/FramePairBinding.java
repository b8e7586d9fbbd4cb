/*
 * Pairs a root FrameLayout with a second FrameLayout, both stored as given; getRoot returns the
 * outer frame for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout secondaryFrame;

    public FramePairBinding(FrameLayout root, FrameLayout secondaryFrame) {
        this.root = root;
        this.secondaryFrame = secondaryFrame;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
