package app.dialog3;

import android.animation.ValueAnimator;

import smart.tv.remote.control.roku.rate.StarCheckView1;

/** Redraws the rating star on each frame of its check-in animation. */
public final class Host implements ValueAnimator.AnimatorUpdateListener {
    public final StarCheckView1 view;

    public Host(StarCheckView1 starCheckView1) {
        this.view = starCheckView1;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.postInvalidate();
    }
}
