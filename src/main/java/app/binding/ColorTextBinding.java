/*
 * Holds a LinearLayout root and the ColorChangeTextView inside it as a ViewBinding, and getRoot
 * hands back that LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import smart.tv.remote.control.roku.widget.ColorChangeTextView;

import androidx.viewbinding.ViewBinding;

public final class ColorTextBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final ColorChangeTextView colorText;

    public ColorTextBinding(@NonNull final LinearLayout root, @NonNull final ColorChangeTextView colorText) {
        this.root = root;
        this.colorText = colorText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout given to the constructor, typed as a plain View.
        return this.root;
    }
}
