package app.dialog3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import smart.tv.remote.control.roku.rate.StarCheckView1;

/** Drops the rating star's check-in animator once it has ended (as StarAnimatorListener does for check-out). */
public final class HistoryRecord extends AnimatorListenerAdapter {
    public final StarCheckView1 view;

    public HistoryRecord(StarCheckView1 starCheckView1) {
        this.view = starCheckView1;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        view.checkInAnimator = null;
    }
}
