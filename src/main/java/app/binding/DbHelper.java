/*
 * Inflates a layout with a ConstraintLayout root and three text views and keeps references to
 * them. The static inflate method is the only place here that looks views up. It fetches each
 * child by id in a fixed order and builds the binding only when all three are present. Otherwise
 * it fails at once, naming the missing id, so a layout and code that drift apart show up on first
 * use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import text.Strings;
import androidx.viewbinding.ViewBinding;

public final class DbHelper implements ViewBinding {
    public final ConstraintLayout rootView;
    
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    public DbHelper(final ConstraintLayout rootView, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
    
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * to a parent itself. Each lookup sets n before it runs, so n names the view that came back
     * null.
     */
    public static DbHelper inflate(final LayoutInflater inflate) {
        final View inflate2 = inflate.inflate(2131558523, null, false);
        int n = 2131363401;
        // findChildViewById searches only below the inflated root, so a view with the same id in
        // another layout cannot satisfy this lookup.
        final AppCompatTextView appCompatTextView = (AppCompatTextView)ViewBindings.findChildViewById(inflate2, 2131363401);
        if (appCompatTextView != null) {
            n = 2131363456;
            final AppCompatTextView appCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(inflate2, 2131363456);
            if (appCompatTextView2 != null) {
                n = 2131363467;
                final AppCompatTextView appCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(inflate2, 2131363467);
                if (appCompatTextView3 != null) {
                    // The cast assumes the layout's root is a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    return new DbHelper((ConstraintLayout)inflate2, appCompatTextView, appCompatTextView2, appCompatTextView3);
                }
            }
        }
        // n holds the id of the first child view that was not found
        final String resourceName = inflate2.getResources().getResourceName(n);
        // getResourceName turns the numeric id back into its resource name so the exception
        // message is readable; an id unknown to these resources would throw instead.
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }
    
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
