/*
 * Runs when the star view's ripple animation ends. If the view's end listener is a shake-enabled
 * item whose owning ChoiceList is not dismissed, it restarts the owner's shake animation on that
 * item's target. It then clears the view's rippleAnimator so onDraw stops drawing the glow.
 */
package smart.tv.remote.control.roku.rate;

import text.Strings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import dialog.ChoiceList;
import choice.ChoiceListener;

public final class CheckAnimationEndListener extends AnimatorListenerAdapter {
    public final StarCheckView1 view;

    public CheckAnimationEndListener(StarCheckView1 star_Check_View1) {
        this.view = star_Check_View1;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        StarCheckView1 view = this.view;
        StarCheckView1.AnimationEndListener animationEndListener = view.animationEndListener;
        if (animationEndListener != null) {
            // The cast requires every listener passed to setOnAnimationEnd to be a
            // ChoiceList.Item; any other implementation throws ClassCastException here.
            ChoiceList.Item item = (ChoiceList.Item) animationEndListener;
            ChoiceList owner = item.owner;
            // Shake the target once the star check animation has finished
            if (item.shakeEnabled && !owner.dismissed) {
                // Cancelling first keeps a single shake per owner, since the shakeAnimator field
                // is overwritten just below.
                owner.cancelShake();
                // The five keyframes 20, -20, 20, -20, 0 span 2000 ms, so each of the four swings
                // takes 500 ms and the property settles at 0.
                String propertyName = Strings.decode("", "");
                (owner.shakeAnimator = ObjectAnimator.ofFloat(item.target, propertyName,
                        new float[]{20.0F, -20.0F, 20.0F, -20.0F, 0.0F})).setDuration(2000L);
                owner.shakeAnimator.addListener(new ChoiceListener(item));
                owner.shakeAnimator.start();
            }
        }
        // Runs even when no listener is set; a null rippleAnimator is what makes onDraw skip the
        // glow circle.
        view.rippleAnimator = null;
    }
}
