/*
 * Holds a ConstraintLayout root, an icon, an inner panel, a divider and three AppCompatTextViews
 * for title, subtitle and action. getRoot returns the outer root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintPanelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView icon;
    @NonNull public final ConstraintLayout panel;
    @NonNull public final AppCompatTextView title;
    @NonNull public final View divider;
    @NonNull public final AppCompatTextView subtitle;
    @NonNull public final AppCompatTextView action;

    /**
     * Copies the arguments into the matching final fields. title, subtitle and action share a
     * type, so their order in the call decides which view each field points at.
     */
    public ConstraintPanelBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView icon, @NonNull final ConstraintLayout panel, @NonNull final AppCompatTextView title, @NonNull final View divider, @NonNull final AppCompatTextView caption, @NonNull final AppCompatTextView subtitle, @NonNull final AppCompatTextView action) {
        this.root = root;
        this.icon = icon;
        this.panel = panel;
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.action = action;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
