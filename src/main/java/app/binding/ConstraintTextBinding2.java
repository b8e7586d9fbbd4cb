/*
 * Turns an already inflated ConstraintLayout into a binding that exposes its title and subtitle
 * text views. bind looks up five child ids in a fixed order with ViewBindings.findChildViewById
 * and throws on the first one that is absent. Only after all five are found does it build the
 * binding. The constructor just stores what bind hands it, and getRoot returns the root passed to
 * bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import text.Strings;

public final class ConstraintTextBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;

    public ConstraintTextBinding2(@NonNull final ConstraintLayout root, @NonNull final AppCompatTextView titleText, @NonNull final AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
    /**
     * Creates and initializes a binding object for the root view.
     *
     * @param rootView the root view of the layout
     * @return the initialized binding object
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static ConstraintTextBinding2 bind(@NonNull final View rootView) {
        // This child, and the container and footer below, are looked up so that bind fails fast
        // when the layout lacks them. The binding keeps only the title and subtitle.
        final AppCompatTextView headerText;
        headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131362767);
        if (headerText == null) {
            // getResourceName turns the numeric id into its resource name for the exception
            // message, so the missing view can be identified from the stack trace. getResourceName
            // itself throws Resources.NotFoundException if the id is unknown to these resources.
            String resourceName = rootView.getResources().getResourceName(2131362767);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final AppCompatTextView titleText;
        titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363217);
        if (titleText == null) {
            String resourceName = rootView.getResources().getResourceName(2131363217);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final ConstraintLayout container;
        container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363219);
        if (container == null) {
            String resourceName = rootView.getResources().getResourceName(2131363219);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final AppCompatTextView subtitleText;
        subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363220);
        if (subtitleText == null) {
            String resourceName = rootView.getResources().getResourceName(2131363220);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        final AppCompatTextView footerText;
        footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363222);
        if (footerText == null) {
            String resourceName = rootView.getResources().getResourceName(2131363222);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        // The cast expects the root to be a ConstraintLayout. Any other root type throws
        // ClassCastException here, after all five checks have passed.
        return new ConstraintTextBinding2((ConstraintLayout) rootView, titleText, subtitleText);
    }
}
