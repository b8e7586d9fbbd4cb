/*
 * Groups the seven views of a card row, a constraint root with an avatar image, a background view
 * and four text views, so callers reach them as fields instead of repeating id lookups. The
 * constructor only stores what it is given and does no null checks, so the caller must pass views
 * that belong to root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
    public final ImageView avatar;
    public final View background;
    public final AppCompatTextView actionText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView nameText;
    public final ConstraintLayout root;
    public final AppCompatTextView valueText;

    public CardBinding(ConstraintLayout root, ImageView avatar, AppCompatTextView nameText, View background, AppCompatTextView valueText, AppCompatTextView labelText, AppCompatTextView actionText) {
        this.root = root;
        this.avatar = avatar;
        this.nameText = nameText;
        this.background = background;
        this.valueText = valueText;
        this.labelText = labelText;
        this.actionText = actionText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
