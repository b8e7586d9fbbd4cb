/*
 * Holds the views of a ConstraintLayout tab strip: two FrameLayout tabs, a HorizontalScrollView, a
 * title, a divider and two labels. Code switching tabs or updating labels works through these
 * fields; the class itself only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TabStripBinding implements ViewBinding
{
    public final ConstraintLayout rootView;
    
    public final FrameLayout leftTab;

    public final FrameLayout rightTab;

    public final HorizontalScrollView scrollView;

    public final AppCompatTextView titleText;

    public final View dividerView;

    public final TextView labelA;

    public final TextView labelB;

    /**
     * leftTab and rightTab share FrameLayout, and labelA and labelB share TextView, so their
     * argument order alone decides which field gets which view.
     */
    public TabStripBinding(final ConstraintLayout rootView, final FrameLayout leftTab, final FrameLayout rightTab, final HorizontalScrollView scrollView, final AppCompatTextView titleText, final View dividerView, final TextView labelA, final TextView labelB) {
        this.rootView = rootView;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.labelA = labelA;
        this.labelB = labelB;
    }
    
    /**
     * Returns the ConstraintLayout root given to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
