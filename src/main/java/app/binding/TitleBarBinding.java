/*
 * Pairs a ConstraintLayout root with a single AppCompatTextView so callers can set the title text
 * directly.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView titleText;

    public TitleBarBinding(ConstraintLayout rootView, AppCompatTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    /**
     * Returns the stored root, the view to add to a parent.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
