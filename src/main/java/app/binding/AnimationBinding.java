/*
 * Wraps the loading-dialog layout: a linear root holding one Lottie animation view. inflate builds
 * the tree, checks that the animation view is present and only then constructs the binding, so a
 * caller gets either both views or an exception.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class AnimationBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final LinearLayout root;

    public AnimationBinding(LinearLayout root, LottieAnimationView animationView) {
        this.root = root;
        this.animationView = animationView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /** Inflates res/layout/dialog_loading.xml, the loading dialog's animation. */
    public static AnimationBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached, and the root's layout_
        // attributes are not turned into layout params until a parent adds it.
        View view = inflater.inflate(smart.tv.remote.control.roku.R.layout.dialog_loading, null, false);
        LottieAnimationView animationView = view.findViewById(smart.tv.remote.control.roku.R.id.animationView);
        if (animationView == null) {
            // getResourceName gives the full package:type/entry name, so the message shows which
            // id was missing.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(smart.tv.remote.control.roku.R.id.animationView));
        }
        return new AnimationBinding((LinearLayout) view, animationView);
    }
}
