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
}
