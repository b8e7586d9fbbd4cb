/*
 * Holds the same title and subtitle pair as TextPairBinding plus a plain divider view, all on a
 * constraint root. The constructor takes the divider last, after title and subtitle, and stores
 * each reference unchecked.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextPairWithDividerBinding implements ViewBinding {
    public final View divider;
    public final ConstraintLayout root;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public TextPairWithDividerBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatTextView subtitleText, View divider) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
