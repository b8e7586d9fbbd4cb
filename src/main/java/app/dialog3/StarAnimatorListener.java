/*
 * Animator listener bound to one StarCheckView1 that clears that view's checkOutAnimator field
 * once the animation ends, which also covers a cancelled animation, since cancel is followed by an
 * end callback.
 */
package app.dialog3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import smart.tv.remote.control.roku.rate.StarCheckView1;

public final class StarAnimatorListener extends AnimatorListenerAdapter {
    public final StarCheckView1 view;

    public StarAnimatorListener(StarCheckView1 starCheckView1) {
        this.view = starCheckView1;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        view.checkOutAnimator = null;
    }
}
