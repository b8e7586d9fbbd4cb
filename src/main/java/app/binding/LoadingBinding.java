/*
 * Holds a loading screen: a constraint root with a frame container, a progress bar and a message
 * text, plus five plain views named for top, left, right, bottom and center. The constructor
 * stores them unchecked, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
    public final FrameLayout container;
    public final AppCompatTextView messageText;
    /**
     * The five overlay views are typed only as View, so any more specific widget the layout uses
     * is reachable only through a cast.
     */
    public final View overlayBottom;
    public final View overlayCenter;
    public final View overlayLeft;
    public final View overlayRight;
    public final View overlayTop;
    public final ProgressBar progressBar;
    public final ConstraintLayout root;

    public LoadingBinding(ConstraintLayout root, FrameLayout container, ProgressBar progressBar, AppCompatTextView messageText, View overlayTop, View overlayLeft, View overlayRight, View overlayBottom, View overlayCenter) {
        this.root = root;
        this.container = container;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.overlayTop = overlayTop;
        this.overlayLeft = overlayLeft;
        this.overlayRight = overlayRight;
        this.overlayBottom = overlayBottom;
        this.overlayCenter = overlayCenter;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
