/*
 * Holds a title and a subtitle text view on a constraint root. The constructor takes the title
 * before the subtitle, the reverse of the field declarations, so arguments follow the constructor
 * order.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public TextPairBinding(ConstraintLayout root, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
