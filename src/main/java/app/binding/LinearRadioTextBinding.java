/*
 * Groups a LinearLayout row with a RadioButton and title and subtitle TextViews. getRoot returns
 * the row LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearRadioTextBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final RadioButton radio;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;

    /**
     * Only stores the views. Callers read and set the RadioButton's checked state through the
     * field.
     */
    public LinearRadioTextBinding(@NonNull final LinearLayout root, @NonNull final RadioButton radio, @NonNull final TextView title, @NonNull final TextView subtitle) {
        this.root = root;
        this.radio = radio;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
