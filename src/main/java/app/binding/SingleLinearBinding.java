package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import text.Strings;

public final class SingleLinearBinding implements ViewBinding {
    public final int kind;
    @NonNull public final LinearLayout layout;
    @NonNull public final View view;

    public SingleLinearBinding(@NonNull final LinearLayout layout, @NonNull final View view, int kindValue) {
        this.kind = kindValue;
        this.layout = layout;
        this.view = view;
    }

    /** The {@link View} root of this binding. */
    @NonNull
    public final LinearLayout getLayout() {
        return this.layout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (this.kind) {
            default:
                return this.layout;
        }
    }
    /**
     * Creates and initializes a binding object for the root view.
     *
     * @param rootView the root view of the layout
     * @return the initialized binding object
     * @throws NullPointerException if a required child view is missing
     */
    @NonNull
    public static SingleLinearBinding bind(@NonNull final View rootView) {
        final ImageView view;
        view = (ImageView) ViewBindings.findChildViewById(rootView, 2131362366);
        if (view == null) {
            String resourceName = rootView.getResources().getResourceName(2131362366);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        return new SingleLinearBinding((LinearLayout) rootView, view, 1);
    }
}
