/*
 * Ties a FrameLayout root to a RecyclerView and to a nested SingleLinearBinding object, which is
 * held as a binding and not as a plain View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ContainerListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SingleLinearBinding innerView;
    public final RecyclerView listView;

    public ContainerListBinding(FrameLayout rootView, SingleLinearBinding innerView, RecyclerView listView){
        this.rootView = rootView;
        this.innerView = innerView;
        this.listView = listView;
    }

    /**
     * Returns the FrameLayout root; the nested binding and the list sit beneath it.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
