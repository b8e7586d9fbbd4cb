/*
 * Holds a ConstraintLayout and one AppCompatTextView, and can also create both itself through
 * inflate, without a layout resource.
 */
package app.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView text;

    public LabelBinding(final ConstraintLayout root, final AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Builds the two views in code: a ConstraintLayout holding one AppCompatTextView. */
    public static LabelBinding inflate(final LayoutInflater inflater) {
        // Both views take the inflater's context, so they pick up that context's theme. root is
        // not attached to any parent, so the caller must add it.
        final Context context = inflater.getContext();
        final ConstraintLayout root = new ConstraintLayout(context);
        final AppCompatTextView text = new AppCompatTextView(context);
        // addView without LayoutParams gives the text the parent's defaults, which for
        // ConstraintLayout are wrap_content with no constraints, so it sits at the top-left
        // corner.
        root.addView(text);
        return new LabelBinding(root, text);
    }
}
